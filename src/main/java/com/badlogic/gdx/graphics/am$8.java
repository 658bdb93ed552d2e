package com.badlogic.gdx.graphics;

final class am$8 implements Runnable {
    private DebugStage owner;

    am$8(DebugStage debugStage) {
        owner = debugStage;
    }

    @Override
    public final void run() {
        // Clear must come first so save() persists the emptied entries.
        owner.game.saveData.props.clear();
        owner.game.saveData.save();
    }
}
