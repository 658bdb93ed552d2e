/*
 * Turns a primary press and release of the first pointer into onPress and onRelease calls on the
 * actor that was hit. Subclasses override those two hooks. Three shared instances are kept as
 * ALPHA, SCALE and PULSE, so many actors can attach the same listener object.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 触摸反馈的抽象基类
 */
public abstract class TouchFeedback extends InputListener {
    public static final TouchFeedback ALPHA;
    public static final TouchFeedback SCALE;
    public static final TouchFeedback PULSE;

    static {
        new BounceScaleFeedback();
        ALPHA = new AlphaFeedback();
        SCALE = new ScaleFeedback();
        PULSE = new PulseFeedback();
        new SquashFeedback();
    }

    /**
     * Returning true claims the touch, so this listener also receives touchUp.
     */
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // 只响应第一个触点的主按键
        if (pointer != 0 || button != 0) {
            return false;
        }

        // getTarget is the actor actually hit, which may be a child of the actor holding the
        // listener.
        onPress(event.getTarget());

        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Uses the same filter as touchDown, so a release from another pointer or button never
        // reaches onRelease.
        if (pointer == 0 && button == 0) {
            onRelease(event.getTarget());
        }
    }

    /**
     * Does nothing by default; a subclass that overrides only one hook still works.
     */
    protected void onPress(Actor actor) {
    }

    protected void onRelease(Actor actor) {
    }

}
