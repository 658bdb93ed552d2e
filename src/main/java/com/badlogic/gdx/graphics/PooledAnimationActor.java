/*
 * Plays a texture-region animation once as a non-touchable actor sized to its first frame. act
 * accumulates time and, when the animation is finished, removes the actor and frees it to the pool
 * given by setPool. The pool's free call then invokes reset, which rewinds time so the actor can
 * be reused.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;

/**
 * 生成一次性消失的 Actor
 * <p>
 * 动画播放完后自动移除，并归还到对象池。
 */
public final class PooledAnimationActor extends Actor implements Pool.Poolable {
    private Animation animation;
    private float stateTime = 0;
    /**
     * Raw Pool set by setPool, and null until then.
     */
    private Pool<PooledAnimationActor> pool;
    /**
     * When true, the actor is removed and returned to the pool once the animation ends. disableAutoRemove(boolean)
     * clears it, and reset does not restore it.
     */
    private boolean autoRemove = true;

    public PooledAnimationActor(Animation animation) {
        this.animation = animation;
        setTouchable(Touchable.disabled);

        // Size comes from the first frame. An empty key frame array throws here.
        TextureRegion frame = (TextureRegion) animation.getKeyFrames()[0];
        setSize(frame.getRegionWidth(), frame.getRegionHeight());
    }

    @SuppressWarnings("rawtypes")
    public PooledAnimationActor(String animationName) {
        // Looks the animation up in GameAssets.skin by name.
        this(GameAssets.skin.get(animationName, Animation.class));
    }

    public final void setPool(Pool pool) {
        this.pool = pool;
    }

    public final void disableAutoRemove(@SuppressWarnings("UnusedParameters") boolean flag) {
        autoRemove = false;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Elapsed time drives both the finish check and the frame shown.
        stateTime += delta;
        if (autoRemove && animation.isAnimationFinished(stateTime)) {
            // Removed before free, so reset finds no parent and does not remove the actor a second
            // time.
            remove();
            // The pool is optional. Without one the actor is only removed.
            if (pool != null) {
                pool.free(this);
            }
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The actor's tint is multiplied by the parent's alpha, e.g. alpha 0.5 under a parent at
        // 0.5 draws at 0.25.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // The frame is chosen from the accumulated stateTime.
        TextureRegion keyFrame = (TextureRegion) animation.getKeyFrame(stateTime);
        // Drawn from the frame size times scale, ignoring the actor's width, height, origin and
        // rotation.
        batch.draw(keyFrame, getX(), getY(), keyFrame.getRegionWidth() * getScaleX(), keyFrame.getRegionHeight() * getScaleY());
    }

    @Override
    public final void reset() {
        // Rewinds time but keeps the pool and the removal flag.
        stateTime = 0;
        // Removes the actor when reset is called while it is still attached, such as by a direct
        // pool free.
        if (hasParent()) {
            remove();
        }
    }


}
