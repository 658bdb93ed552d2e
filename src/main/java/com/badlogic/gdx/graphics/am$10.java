package com.badlogic.gdx.graphics;

final class am$10 implements Runnable {
    private DebugStage owner;

    am$10(DebugStage debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Read-only check printed to stdout; no state changes.
        boolean isNewServerDay = owner.game.visitor.needsVisit();
        System.out.println("isNewServerDay:" + isNewServerDay);
    }
}
