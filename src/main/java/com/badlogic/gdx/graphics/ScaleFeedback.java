/*
 * Press feedback that scales the actor up by the shared scaleX and scaleY, and back to 1 on
 * release.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 通过整体放大演员产生反馈效果
 */
public class ScaleFeedback extends TouchFeedback {
    // 缩放比例
    public static float scaleX = 1.1f;
    /**
     * Both scale values are static and shared. Changing them alters every ScaleFeedback and
     * PulseFeedback, including TouchFeedback.SCALE and TouchFeedback.PULSE.
     */
    public static float scaleY = 1.1f;

    @Override
    protected void onPress(Actor actor) {
        // Labels also get the font scale, so their text is enlarged along with the actor.
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(scaleX, scaleY);
        }

        actor.setScale(scaleX, scaleY);
    }

    @Override
    protected void onRelease(Actor actor) {
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(1, 1);
        }

        // Restores 1 whatever scale the actor had before the press.
        actor.setScale(1f, 1f);
    }


}
