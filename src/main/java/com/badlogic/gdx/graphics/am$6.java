package com.badlogic.gdx.graphics;

final class am$6 implements Runnable {
    private am owner;

    am$6(am debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Uses the main stage captured when the overlay was constructed.
        owner.navigator.showFirstPanel();
    }
}
