package com.badlogic.gdx.graphics;

final class am$9 implements Runnable {
    private DebugStage owner;

    am$9(DebugStage debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // A new instance per click, so each press shows a fresh dialog.
        LuckyWheelDialog luckyDialog = new LuckyWheelDialog();
        owner.navigator.showGroup(luckyDialog);
    }
}
