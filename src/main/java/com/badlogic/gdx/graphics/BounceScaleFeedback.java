/*
 * Touch feedback that shrinks the actor to 90% on press and grows it back to full size on release,
 * both with a bouncing ease.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 反弹缩放反馈
 */
public final class BounceScaleFeedback extends TouchFeedback {
    /**
     * Shared by both steps. Because the field is static, a change would affect every instance.
     */
    private static float duration = 0.6f;

    @Override
    protected final void onPress(Actor actor) {
        // Clears a release animation still running so it does not fight the shrink. Both steps
        // take 0.6 s.
        actor.clearActions();
        actor.addAction(Actions.scaleTo(0.9f, 0.9f, duration, Interpolation.bounceOut));
    }

    @Override
    protected final void onRelease(Actor actor) {
        actor.addAction(Actions.scaleTo(1f, 1f, duration, Interpolation.bounceOut));
    }
}
