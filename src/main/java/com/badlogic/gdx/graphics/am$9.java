package com.badlogic.gdx.graphics;

final class am$9 implements Runnable {
    private am owner;

    am$9(am debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // A new instance per click, so each press shows a fresh dialog.
        cb luckyDialog = new cb();
        owner.navigator.showGroup(luckyDialog);
    }
}
