package com.badlogic.gdx.graphics;

final class am$5 implements Runnable {
    private DebugStage owner;

    am$5(DebugStage debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Uses the main stage captured when this overlay was constructed.
        owner.navigator.refreshChannel();
    }
}
