package com.badlogic.gdx.graphics;

final class am$4 implements Runnable {
    private DebugStage owner;

    am$4(DebugStage debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Removes every actor, debug buttons included; started stays true, so init won't rebuild
        // them.
        owner.clear();
    }
}
