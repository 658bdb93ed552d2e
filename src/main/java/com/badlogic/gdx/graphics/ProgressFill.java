/*
 * Actor that reveals a texture from left to right up to a fraction between 0 and 1, and animates
 * that fraction. setTarget starts a new timed transition from the value shown now, act counts
 * timeLeft down, and currentValue interpolates with curve. draw then clips the texture to the
 * resulting width with a scissor.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Draws a texture clipped to an animated fraction of its width, for example a progress bar.
 */
public class ProgressFill extends Actor {
  private float target, start;
  private float shown;
  private float duration;
  private float timeLeft;
  private Interpolation curve;
  private TextureRegion region;

  public ProgressFill(String texture) {
    target = 0;
    shown = 0;
    duration = 1f;
    timeLeft = 1f;
    curve = Interpolation.linear;
    region = GameAssets.skin.getOrLoadRegion(texture);
    setSize(region.getRegionWidth(), region.getRegionHeight());
    setTouchable(Touchable.disabled);
  }

  /**
   * Displayed fraction: interpolates from start to target as timeLeft runs out.
   */
  public final float currentValue() {
    // Example: start 0.2, target 0.6, duration 1 and timeLeft 0.75 give progress 0.25, so the
    // linear curve returns 0.3.
    return timeLeft > 0
        ? curve.apply(start, target, 1 - timeLeft / duration)
        : target;
  }

  /** @param target shown fraction, capped at 1 */
  public final void setTarget(float target) {
    // Values below 0 are not clamped.
    if (target > 1f) target = 1f;
    // Starts from the currently shown value, so retargeting mid-animation does not jump.
    this.start = currentValue();
    timeLeft = duration;
    this.target = target;
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    // timeLeft may end slightly below zero, and currentValue then returns target.
    if (timeLeft > 0) timeLeft -= delta;
  }

  public final float getRemaining() {
    return timeLeft;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Flushes so sprites batched earlier are not clipped by this scissor.
    batch.flush();
    shown = currentValue();
    // E.g. fraction 0.3 on a 200-pixel region clips to 60 pixels.
    float w = shown * region.getRegionWidth();
    // At least 1 pixel, so clipping still applies at fraction 0 instead of the whole texture
    // drawing unclipped.
    if(w < 1) w = 1;
    boolean clipped = clipBegin(getX(), getY(), w, region.getRegionHeight());
    batch.draw(region, getX(), getY());

    if (clipped) {
      // Flushes while the scissor is still active, so the clipped draw is actually cut.
      batch.flush();
      clipEnd();
    }
  }

}
