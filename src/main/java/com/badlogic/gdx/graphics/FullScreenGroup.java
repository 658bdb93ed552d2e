/*
 * Base for every GameActor, such as EffectLayer and GameScreen, which all inherit this setup
 * through their constructors.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Touchable group without transform, handed to WidgetFactory.setDefaultSize when built.
 */
public class FullScreenGroup extends Group {
  public FullScreenGroup() {
    setTransform(false);
    WidgetFactory.setDefaultSize(this);
    setTouchable(Touchable.enabled);
  }
}
