package com.badlogic.gdx.graphics;

final class am$8 implements Runnable {
    private am owner;

    am$8(am debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Clear must come first so save() persists the emptied entries.
        owner.game.saveData.entries.clear();
        owner.game.saveData.save();
    }
}
