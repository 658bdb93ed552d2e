package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 限定在y轴上的缩放
 */
public final class w extends u {
    /**
     * Squashes height to 80% while keeping width. Static values, shared by every w.
     */
    private static float d = 1;
    private static float e = 0.8f;


    @Override
    protected final void a(Actor actor) {
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(d, e);
        }

        actor.setScale(d, e);
    }

    @Override
    protected final void b(Actor actor) {
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(1, 1);
        }

        actor.setScale(1f, 1f);
    }
}
