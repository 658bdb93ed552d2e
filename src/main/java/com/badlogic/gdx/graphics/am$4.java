package com.badlogic.gdx.graphics;

final class am$4 implements Runnable {
    private am owner;

    am$4(am debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Removes every actor, debug buttons included; started stays true, so init won't rebuild
        // them.
        owner.clear();
    }
}
