package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 通过整体放大演员产生反馈效果
 */
public class v extends u {
    // 缩放比例
    public static float d = 1.1f;
    /**
     * Both scale values are static and shared. Changing them alters every v and x, including u.b
     * and u.c.
     */
    public static float e = 1.1f;

    @Override
    protected void a(Actor actor) {
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(d, e);
        }

        actor.setScale(d, e);
    }

    @Override
    protected void b(Actor actor) {
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(1, 1);
        }

        actor.setScale(1f, 1f);
    }


}
