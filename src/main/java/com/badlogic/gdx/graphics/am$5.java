package com.badlogic.gdx.graphics;

final class am$5 implements Runnable {
    private am owner;

    am$5(am debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Uses the main stage captured when this overlay was constructed.
        owner.navigator.refreshChannel();
    }
}
