package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 触摸反馈的抽象基类
 */
public abstract class u extends InputListener {
    public static final u a;
    public static final u b;
    public static final u c;

    static {
        new t();
        a = new s();
        b = new v();
        c = new x();
        new w();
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
        a(event.getTarget());

        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && button == 0) {
            b(event.getTarget());
        }
    }

    protected void a(Actor actor) {
    }

    protected void b(Actor actor) {
    }

}
