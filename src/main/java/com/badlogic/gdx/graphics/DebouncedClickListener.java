/*
 * Input listener that reports a click only when pointer 0 with button 0 is pressed and then
 * released over the listening actor. It ignores clicks that come within delayMs of the previous
 * accepted click. Subclasses override onClick to act on an accepted click.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 去抖动点击事件, 两次点击间隔超过一定时间(默认500ms)才执行作为合法的一次点击
 */
public class DebouncedClickListener extends InputListener {
    private int delayMs = 500;
    private long lastClickTime = 0;
    /**
     * Set by an accepted touchDown and cleared by the matching touchUp. While it is set, further
     * touch-downs are refused.
     */
    private boolean pressed;
    private boolean c;

    public DebouncedClickListener(){}

    public DebouncedClickListener(int delayMs) {
        this.delayMs = delayMs;
    }

    // 点击事件，只会在这个控件上松开鼠标才调用
    public void onClick(Actor actor) {
        // callback, do something
    }


    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pressed || pointer != 0 || button != 0){
            // Returning false tells scene2d not to route this pointer's later touchUp to this
            // listener.
            return false;
        }
        pressed = true;
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && button == 0) {
            Actor target = event.getListenerActor();
            // 只在 touchUp 位置也在 Actor 内才触发点击事件
            // true 表示只检测可触摸的演员
            boolean inside = target.hit(x, y, true) != null;
            if (inside) {
                long clickTime = System.currentTimeMillis();
                // With the default 500 ms, clicks at 0 ms and 300 ms fire only once. A third click
                // at 600 ms fires, because the gap is measured from the last accepted click at 0
                // ms.
                if (clickTime - lastClickTime > delayMs) {
                    // The time is recorded before onClick runs. The actor passed on is the event's
                    // target, which may be a child of the actor that holds this listener.
                    lastClickTime = clickTime;
                    // 触发事件
                    onClick(event.getTarget());
                } else {
                    GameAssets.log.debug("点的太快了:" + delayMs);
                }
            }

            pressed = false;
            c = false;
        }
    }

}
