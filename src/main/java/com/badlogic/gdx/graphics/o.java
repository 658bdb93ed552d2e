package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 描述一个位置
 */
public final class o {
    public int a; // 横坐标
    public int b; // 纵坐标

    public o() {

    }

    public o(int x, int y) {
        this.a = x;
        this.b = y;
    }

    /**
     * Fractional coordinates are truncated toward zero, e.g. 12.7 becomes 12.
     */
    public o(Actor actor) {
        this.a = (int) actor.getX();
        this.b = (int) actor.getY();
    }
}
