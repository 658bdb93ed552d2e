package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class am$3 extends r {
    private Runnable callback;

    am$3(am debugStage, int milliseconds, Runnable runnable) {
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
