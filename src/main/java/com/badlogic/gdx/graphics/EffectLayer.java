/*
 * Plays short scene2d effects over the game board: a pooled fire streak flying from a fixed point
 * to a hole, rising and fading icons, an added-time clock over a dim mask, and a brief translucent
 * overlay. Each effect adds its actors to this group and chains actions that remove them at the
 * end, so callers only trigger effects and never clean up after them. Only shootFire calls back
 * into the owning GameScreen, when the streak lands, to play the hole fire and act on that hole's
 * mole.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

/**
 * 游戏中的各种特效
 */
public final class EffectLayer extends GameActor {
    private static String[] yaImages = {"ya_pu.png", "ya_ya.png", "ya_you.png"};
    /**
     * Fire streak images are reused between shots; new Pool(4, 10) starts with room for 4 and
     * keeps at most 10 freed images, creating more when it runs out.
     */
    Pool<Image> fireLightPool = new Pool(4, 10) {
        @Override
        protected Object newObject() {
            return GameAssets.widgets.image("res/img/game/fire_light.png");
        }
    };
    // 火焰飞出的起点
    private Point centerPos = new Point(570, 980);
    private Image weakEffect;
    GameScreen gameScreen;

    public EffectLayer(final GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public final void showTimeIcon() {
        Image timeIcon = GameAssets.widgets.image("res/img/role/ya_time.png");
        addActor(timeIcon);
        timeIcon.setPosition(GameAssets.screenWidth / 2, 855.0F, Align.center);
        // 初始状态设为不可见
        timeIcon.setVisible(false);
        // Only the width starts squeezed to 30%, and scaling grows from the actor's origin, which
        // is its bottom-left corner unless set otherwise.
        timeIcon.setScale(0.3F, 1.0F);
        ScaleToAction size = Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.swingOut);
        ParallelAction moveAndFade = Actions.parallel(
                Actions.moveBy(0.0F, 50.0F, 1.0F),
                Actions.fadeOut(1.0F)
        );
        // Stays hidden for 0.2 s, pops to full width in 0.5 s, rises 50 px while fading for 1 s,
        // then removes itself, about 1.7 s in all.
        timeIcon.addAction(Actions.sequence(
                Actions.delay(0.2F),
                Actions.show(),
                size,
                moveAndFade,
                Actions.removeActor()
        ));
    }

    public final void shootFire(final HoleActor hole) {
        GameAssets.settings.playSound("res/sound/effect_hyper.mp3");
        final Image image = fireLightPool.obtain();
        image.setPosition(this.centerPos.x, this.centerPos.y, Align.center);
        this.addActor(image);
        // The vector runs from the hole to the start point. For example, a hole at (570, 500)
        // gives dx = 0, dy = 480, angle pi/2, 90 degrees, rotation 0 and distance 480.
        float dx = centerPos.x - hole.screenX;
        float dy = centerPos.y - hole.screenY;
        float angle = MathUtils.atan2(dy, dx);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float max = 936.0F;
        // Flight time grows with distance at a fixed speed of 936 px per 0.8 s, so the example
        // above takes 480 / 936 * 0.8, about 0.41 s.
        float duration = distance / max * 0.8F;
        int degrees = (int) (angle / MathUtils.PI * 180);
        image.setRotation(degrees - 90);
        MoveToAction move = Actions.moveTo(hole.screenX, hole.screenY + 5, duration);
        move.setAlignment(Align.center);
        Action onComplete = Actions.run(new Runnable() {
            @Override
            public void run() {
                // Detached from this layer before it goes back to the pool, so the pool never
                // hands out an image that is still on stage.
                image.remove();
                fireLightPool.free(image);
                // 播放地鼠洞里的火焰
                gameScreen.gridPanel.showHoleFire(hole);
                // An idle mole is handled here, with roles 11 and 13 calling dismiss and all
                // others delayedRemove(0.1). A hole with no mole, or with a mole that isn't idle,
                // gets a new mole spawned instead.
                if (hole.mole != null && hole.mole.isIdle()) {
                    if (hole.mole.roleId == 11 || hole.mole.roleId == 13) {
                        hole.mole.dismiss();
                    } else {
                        hole.mole.delayedRemove(0.1F);
                    }
                } else {
                    gameScreen.gridPanel.spawnMoleIn(hole);
                }
            }
        });
        image.addAction(Actions.sequence(move, onComplete));
    }

    public final void showYaEffect(final HoleActor slot, final String image) {
        final Image effect = GameAssets.widgets.image("res/img/role/" + image);
        addActor(effect);
        // Anchored by its bottom edge at the hole's screen point, so the icon stands on top of the
        // hole.
        effect.setPosition(slot.screenX, slot.screenY, Align.bottom);
        effect.setVisible(false);
        effect.setScale(0.3F);
        ScaleToAction size = Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.swingOut);
        ParallelAction moveAndFade = Actions.parallel(
                Actions.moveBy(0.0F, 50.0F, 1.0F),
                Actions.fadeOut(1.0F)
        );
        // Unlike showTimeIcon there is no leading delay, so the icon is hidden only until the
        // first act runs show; the whole effect lasts 1.5 s.
        effect.addAction(Actions.sequence(
                Actions.show(),
                size,
                moveAndFade,
                Actions.removeActor()
        ));
    }

    public final void showAddTime() {
        GameAssets.settings.playSound("res/sound/addtime.mp3");
        Image mask = GameStage.createMask();
        addActor(mask);
        // The mask's 1.3 s delay matches the clock's 0.2 + 0.3 + 0.3 + 0.5 s sequence, so the
        // screen undims as the clock leaves.
        mask.addAction(Actions.delay(1.3F, Actions.removeActor()));

        Image clock = GameAssets.widgets.image("res/img/game/clock.png");
        addActor(clock);
        WidgetFactory.centerInParent(clock);
        // 放大再缩小，然后飞走并移除
        clock.addAction(Actions.sequence(
            Actions.delay(0.2F),
            Actions.scaleTo(1.5F, 1.5F, 0.3F),
            Actions.scaleTo(1.0F, 1.0F, 0.3F),
            Actions.moveTo(530, 950, 0.5F),
            Actions.removeActor()
        ));

        // The text is fixed, and this method only shows it without changing the remaining time.
        Label label = GameAssets.widgets.label("时间+10", "title");
        this.addActor(label);
        label.setVisible(false);
        label.setPosition(GameAssets.screenWidth / 2, 650.0F, Align.center);
        label.addAction(Actions.sequence(
                Actions.delay(0.2F),
                Actions.show(),
                Actions.moveBy(0.0F, 60.0F, 1.0F),
                Actions.removeActor()
        ));
    }

    public final void showRandomYa(HoleActor slot) {
        int index = game.random.nextInt(yaImages.length);
        String icon = yaImages[index];
        this.showYaEffect(slot, icon);
    }

    public final void showWeakEffect() {
        if (weakEffect == null) {
            weakEffect = GameAssets.widgets.image("res/img/game/effect_weak.png");
            WidgetFactory.setDefaultSize(weakEffect);
            weakEffect.getColor().a = 0.5F;
        }
        // Adding an actor that already has a parent moves it, so repeated calls keep a single
        // overlay, and each call schedules a removal 0.2 s later.
        addActor(weakEffect);
        DelayAction hide = Actions.delay(0.2F, Actions.removeActor());
        weakEffect.addAction(hide);
    }
}
