/*
 * Shows one particle effect as a scene actor. The constructor takes an instance from a pool shared
 * per path, act advances it and returns it to the pool once it completes, and draw and
 * positionChanged forward to it.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays a particle effect taken from a pool shared per effect path.
 */
public final class ParticleActor extends Actor {
  /** Whether the effect will be removed when the effect is completed. */
  private boolean autoRemove = true;

  private ParticleEffect effect;

  /**
   * Creates an actor showing a pooled effect. The pool is created on first use.
   * 
   * @param effectPath A path to an effect that will be loaded.
   */
  public ParticleActor(String effectPath) {
    SkinRegistry skin = GameAssets.skin;
    // Pools are cached in GameAssets.skin under the effect path, so each file is loaded only once, and each
    // pool starts with 3 effects and keeps at most 10 freed ones.
    if (!skin.has(effectPath, ParticleEffectPool.class)) {
      CustomParticleEffect template = new CustomParticleEffect();
      FileHandle emitters = Gdx.files.internal(effectPath);
      // Images named by the effect file are looked up in the same folder as that file.
      template.load(emitters, emitters.parent());
      ParticleEffectPool pool = new ParticleEffectPool(template, 3, 10);
      skin.add(effectPath, pool, ParticleEffectPool.class);
    }
    ParticleEffectPool pool = skin.get(effectPath, ParticleEffectPool.class);
    // Gives a freed effect from the pool if one exists, otherwise a new copy of the template.
    effect = pool.obtain();
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    // Updated before the completion check, so the last step of a finishing effect still runs.
    effect.update(delta);
    // Once finished, the actor leaves its parent and the effect goes back to the pool, so it must
    // not be drawn or updated after this.
    if (autoRemove && effect.isComplete()) {
      remove();
      if (effect instanceof PooledEffect) ((PooledEffect)effect).free();
    }
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Draws the effect directly, so the actor's color, alpha and parentAlpha are not applied.
    effect.draw(batch);
  }

  /**
   * Keeps the emitter at the actor's position.
   */
  @Override
  protected void positionChanged() {
    effect.setPosition(getX(), getY());
  }

}
