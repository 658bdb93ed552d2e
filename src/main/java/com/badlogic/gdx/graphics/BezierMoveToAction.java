/*
 * MoveToAction subclass that moves the target along a Bezier curve whose points are offsets from
 * where the actor stands when begin() runs. If the curve does not start at (0, 0), the actor jumps
 * by that first offset on the first update.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Moves along a Bezier curve offset from where the actor stands when the action begins.
 */
public final class BezierMoveToAction extends MoveToAction {
    private Vector2 offset;
    private Bezier<Vector2> curve;
    /**
     * Start position at the action's alignment point. It is recorded in begin() and stays fixed
     * for the rest of the action.
     */
    private float startX;
    private float startY;

    public BezierMoveToAction(Bezier<Vector2> bezier) {
        offset = new Vector2();
        curve = bezier;
    }

    @Override
    protected final void begin() {
        // Captured at the same alignment point that update() later sets.
        startX = target.getX(getAlignment());
        startY = target.getY(getAlignment());
    }

    // The curve is applied relative to the start position
    @Override
    protected final void update(float percent) {
        // Start (100, 50) and a curve point of (20, -10) put the actor at (120, 40).
        curve.valueAt(offset, percent);
        target.setPosition(startX + offset.x, startY + offset.y, getAlignment());
    }
}
