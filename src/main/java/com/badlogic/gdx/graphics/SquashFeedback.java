/*
 * Press feedback that squashes the actor vertically and restores it on release.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 限定在y轴上的缩放
 */
public final class SquashFeedback extends TouchFeedback {
    /**
     * Squashes height to 80% while keeping width. Static values, shared by every SquashFeedback.
     */
    private static float scaleX = 1;
    private static float scaleY = 0.8f;


    @Override
    protected final void onPress(Actor actor) {
        // Labels also get the font scale, so their text squashes with the actor.
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(scaleX, scaleY);
        }

        actor.setScale(scaleX, scaleY);
    }

    @Override
    protected final void onRelease(Actor actor) {
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(1, 1);
        }

        // Restores 1 whatever scale the actor had before the press.
        actor.setScale(1f, 1f);
    }
}
