package com.badlogic.gdx.graphics;

final class am$10 implements Runnable {
    private am owner;

    am$10(am debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Read-only check printed to stdout; no state changes.
        boolean isNewServerDay = owner.game.visitor.isNewServerDay();
        System.out.println("isNewServerDay:" + isNewServerDay);
    }
}
