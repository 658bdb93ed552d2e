/*
 * Base group that accepts touches and draws its children without applying its own transform.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Touchable group without transform, so its scale and rotation are not applied to children, but
 * drawing skips the batch flush.
 */
public class NoTransformGroup extends Group {
  public NoTransformGroup() {
    setTouchable(Touchable.enabled);
    setTransform(false);
  }
}
