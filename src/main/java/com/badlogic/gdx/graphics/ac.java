package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Draws a texture clipped to an animated fraction of its width, for example a progress bar.
 */
public class ac extends Actor {
  private float b, d;
  private float c;
  private float e;
  private float f;
  private Interpolation g;
  private TextureRegion a;

  public ac(String texture) {
    b = 0;
    c = 0;
    e = 1f;
    f = 1f;
    g = Interpolation.linear;
    a = GameAssets.skin.getOrLoadRegion(texture);
    setSize(a.getRegionWidth(), a.getRegionHeight());
    setTouchable(Touchable.disabled);
  }

  /**
   * Displayed fraction: interpolates from d to b as time f runs out. With d = 0.2, b = 0.8, e = 1
   * and f = 0.25 it gives 0.2 + 0.6 * 0.75 = 0.65.
   */
  public final float currentValue() {
    return f > 0
        ? g.apply(d, b, 1 - f / e)
        : b;
  }

  /** @param target shown fraction, capped at 1 */
  public final void setTarget(float target) {
    // Values below 0 are not clamped.
    if (target > 1f) target = 1f;
    // Starts from the currently shown value, so retargeting mid-animation does not jump.
    this.d = currentValue();
    f = e;
    this.b = target;
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    if (f > 0) f -= delta;
  }

  public final float getRemaining() {
    return f;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Flushes so sprites batched earlier are not clipped by this scissor.
    batch.flush();
    c = currentValue();
    float w = c * a.getRegionWidth();
    // At least 1 pixel, so clipping still applies at fraction 0 instead of the whole texture
    // drawing unclipped.
    if(w < 1) w = 1;
    boolean y = clipBegin(getX(), getY(), w, a.getRegionHeight());
    batch.draw(a, getX(), getY());

    if (y) {
      // Flushes while the scissor is still active, so the clipped draw is actually cut.
      batch.flush();
      clipEnd();
    }
  }

}
