/*
 * MoveToAction subclass that moves the target along a given Bezier curve, treating the curve's
 * points as absolute positions in the parent's coordinates.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Moves along a Bezier curve in absolute coordinates, ignoring MoveToAction's target position.
 */
public final class BezierMoveAction extends MoveToAction {
    /**
     * A single vector reused every frame to receive the curve point.
     */
    private Vector2 point;
    private Bezier<Vector2> curve;

    public BezierMoveAction(Bezier<Vector2> bezier) {
        point = new Vector2();
        curve = bezier;
    }

    @Override
    protected final void update(float percent) {
        // The actor jumps to the curve's first point unless it already stands there.
        curve.valueAt(point, percent);
        // The curve point is matched to the action's alignment point, so with Align.center the
        // actor's centre follows the curve.
        target.setPosition(point.x, point.y, getAlignment());
    }
}
