/*
 * Touch feedback that halves an actor's alpha while it is pressed and restores full opacity on
 * release.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 半透明反馈
 */
public final class AlphaFeedback extends TouchFeedback {
    /**
     * Press dims instantly to half alpha; release restores full alpha. Neither step is animated.
     */
    @Override
    protected final void onPress(Actor actor) {
        actor.addAction(Actions.alpha(0.5f));
    }

    @Override
    protected final void onRelease(Actor actor) {
        // Always restores alpha 1, not the alpha the actor had before the press.
        actor.addAction(Actions.alpha(1f));
    }
}
