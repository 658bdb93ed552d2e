package com.badlogic.gdx.graphics;

final class am$11 implements Runnable {
    private am owner;

    am$11(am debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // The result is not handled in this runnable.
        owner.game.visitor.requestConfig();
    }
}
