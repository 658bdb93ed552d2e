/*
 * Plain mutable integer position, made empty at (0, 0), from two values, or from an actor's
 * current coordinates.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 描述一个位置
 */
public final class Point {
    public int x; // 横坐标
    public int y; // 纵坐标

    public Point() {

    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Fractional coordinates are truncated toward zero, e.g. 12.7 becomes 12.
     */
    public Point(Actor actor) {
        this.x = (int) actor.getX();
        this.y = (int) actor.getY();
    }
}
