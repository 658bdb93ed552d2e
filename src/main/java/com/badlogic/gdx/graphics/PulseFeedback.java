/*
 * Press feedback that enlarges the actor by ScaleFeedback's shared scale and, on release, plays a
 * squash-and-bounce back to normal size.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * 脉冲缩放效果
 */
public final class PulseFeedback extends ScaleFeedback {
    // 脉冲时间
    private static float pulseTime = 0.2f;

    @Override
    protected final void onPress(Actor actor) {
        // Clears a pulse still running so the press scale is not overwritten.
        actor.clearActions();
        // Unlike ScaleFeedback, a Label's font scale is left unchanged here.
        actor.setScale(scaleX, scaleY);
    }

    @Override
    protected final void onRelease(Actor actor) {
        // 执行反弹动画
        SequenceAction sequenceAction = Actions.sequence();
        // Release: 0.2 s stretch to 0.6 by 1.6, then a 0.4 s bounce back to 1.
        sequenceAction.addAction(Actions.scaleTo(0.6f, 1.6f, pulseTime, Interpolation.circleOut));
        sequenceAction.addAction(Actions.scaleTo(1f, 1f, pulseTime * 2, Interpolation.bounceOut));
        actor.addAction(sequenceAction);
    }
}
