package com.badlogic.gdx.graphics;

final class am$6 implements Runnable {
    private DebugStage owner;

    am$6(DebugStage debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Uses the main stage captured when the overlay was constructed.
        owner.navigator.showFirstPanel();
    }
}
