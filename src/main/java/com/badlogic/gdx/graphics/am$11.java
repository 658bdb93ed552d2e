package com.badlogic.gdx.graphics;

final class am$11 implements Runnable {
    private DebugStage owner;

    am$11(DebugStage debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // The result is not handled in this runnable.
        owner.game.visitor.visitServer();
    }
}
