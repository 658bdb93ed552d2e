package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class am$3 extends DebouncedClickListener {
    private Runnable callback;

    am$3(DebugStage debugStage, int milliseconds, Runnable runnable) {
        super(10);
        callback = runnable;
    }

    @Override
    public final void onClick(Actor actor) {
        // A null action is tolerated, making the button a no-op.
        if (callback != null) {
            callback.run();
        }
    }
}
