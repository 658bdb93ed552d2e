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
    private Animation a;
    private float b = 0;
    private Pool<PooledAnimationActor> d;
    /**
     * When true, the actor is removed and returned to the pool once the animation ends. disableAutoRemove(boolean)
     * clears it, and reset does not restore it.
     */
    private boolean c = true;

    public PooledAnimationActor(Animation animation) {
        this.a = animation;
        setTouchable(Touchable.disabled);

        // Size comes from the first frame. An empty key frame array throws here.
        TextureRegion frame = (TextureRegion) animation.getKeyFrames()[0];
        setSize(frame.getRegionWidth(), frame.getRegionHeight());
    }

    @SuppressWarnings("rawtypes")
    public PooledAnimationActor(String animationName) {
        this(GameAssets.skin.get(animationName, Animation.class));
    }

    public final void setPool(Pool pool) {
        this.d = pool;
    }

    public final void disableAutoRemove(@SuppressWarnings("UnusedParameters") boolean flag) {
        c = false;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Elapsed time drives both the finish check and the frame shown.
        b += delta;
        if (c && a.isAnimationFinished(b)) {
            remove();
            // The pool is optional. Without one the actor is only removed.
            if (d != null) {
                d.free(this);
            }
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        TextureRegion keyFrame = (TextureRegion) a.getKeyFrame(b);
        // Drawn from the frame size times scale, ignoring the actor's width, height, origin and
        // rotation.
        batch.draw(keyFrame, getX(), getY(), keyFrame.getRegionWidth() * getScaleX(), keyFrame.getRegionHeight() * getScaleY());
    }

    @Override
    public final void reset() {
        // Rewinds time but keeps the pool and the removal flag.
        b = 0;
        if (hasParent()) {
            remove();
        }
    }


}
