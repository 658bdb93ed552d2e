package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Level intro: a panel listing the target roles, then the ready/go sequence. Role heads fly up to
 * the top bar.
 */
public final class ResultLayer extends GameActor {

    GameScreen screen;

    private int leftSlotX, midSlotX, rightSlotX, slotY, leftIconX, midIconX, rightIconX, iconY;

    public RoleHead[] heads;

    public ResultLayer(GameScreen screen) {
        this.screen = screen;
        // Disabled so the overlay never blocks taps on the game underneath.
        setTouchable(Touchable.disabled);
        Group group;
        addActor(group = new GameActor());
        ActorBuilder builder = new ActorBuilder(group);
        GameAssets.skin.getOrCreateNinePatch("res/img/window/guoguan_bg.png", 408, 110, 200, 81);
        builder.addImage("res/img/window/guoguan_bg.png").size(540f, 450f).centerInParent();

        builder.addLabel("过关目标", "title").placeCenter(320, 701).name("center_过");
        builder.addColoredLabel("在指定时间内消灭以下动物", "white30", Color.valueOf("1b6aa1"))
               .placeCenter(316, 587).name("center_过");

        // The panel holds for 2.2s plus 0.4s per role (3 roles: 3.4s). It then fades for 0.5s,
        // waits 0.4s and starts ready/go before removing itself.
        group.addAction(Actions.sequence(
                Actions.delay(2.2f + game.saveData.level.roles.length * 0.4f),
                Actions.fadeOut(0.5f),
                Actions.delay(0.4f), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        EffectLayer effects = screen.effectLayer;
                        Image readyImg = GameAssets.widgets.image("res/img/game/e_ready.png");
                        effects.addActor(readyImg);
                        WidgetFactory.centerInParent(readyImg);
                        // Hidden until its show action runs, so it cannot flash for a frame after
                        // being added.
                        readyImg.setVisible(false);
                        Image goImg = GameAssets.widgets.image("res/img/game/e_go.png");
                        effects.addActor(goImg);
                        WidgetFactory.centerInParent(goImg);
                        goImg.setVisible(false);
                        GameAssets.settings.playSound("res/sound/ready.mp3");

                        readyImg.addAction(Actions.sequence(Actions.show(), Actions.delay(0.5f),
                                Actions.fadeOut(0.5f), Actions.removeActor()));
                        // "Go" appears at 1s, as "ready" (0.5s shown plus 0.5s fade) disappears.
                        // GoEffectTask runs at that moment.
                        goImg.addAction(Actions.sequence(
                                Actions.delay(1f), Actions.show(), Actions.run(new GoEffectTask(effects)),
                                Actions.delay(0.5f), Actions.fadeOut(0.5f), Actions.removeActor()));
                    }
                }),
                Actions.removeActor()));

        Level level = game.saveData.level;
        int roleCount = level.roles.length;
        leftSlotX = 85;
        midSlotX = 245;
        rightSlotX = 405;
        slotY = 406;
        leftIconX = 129;
        midIconX = 249;
        rightIconX = 369;
        iconY = 933;
        heads = new RoleHead[roleCount];
        int i = 0;
        // The heads go on this layer, not on the faded group, so they stay visible after the panel
        // is removed.
        for(; i < roleCount; i++) {
            RoleHead actor = new RoleHead(level.roles[i], level.nums[i]);
            heads[i] = actor;
            addActor(actor);
        }

        // Only 1 to 3 roles are laid out. With other counts the heads keep their default position.
        if(roleCount == 1) {
            heads[0].setPosition(midSlotX, slotY);
        } else if(roleCount == 2) {
            // Two roles: (85+245)/2-10 = 155 and (245+405)/2+10 = 335.
            heads[0].setPosition((leftSlotX + midSlotX) / 2 - 10, slotY);
            heads[1].setPosition((midSlotX + rightSlotX) / 2 + 10, slotY);
        } else if(roleCount == 3) {
            heads[0].setPosition(leftSlotX, slotY);
            heads[1].setPosition(midSlotX, slotY);
            heads[2].setPosition(rightSlotX, slotY);
        }

        if(heads != null) {
            int len = heads.length;
            int[] targets = new int[len];
            if(len == 1) {
                targets[0] = midIconX;
            } else if(len == 2) {
                // (129+249)/2-10 = 179 and (369+249)/2+10 = 319. Any other length leaves the
                // targets at 0.
                targets[0] = (leftIconX + midIconX) / 2 - 10;
                targets[1] = (rightIconX + midIconX) / 2 + 10;
            } else if(len == 3) {
                targets[0] = leftIconX;
                targets[1] = midIconX;
                targets[2] = rightIconX;
            }
            float delay = 1.9f;
            // Each head starts 1.9s + 0.4s·i in, pulses for 0.4s, then moves to iconY for 0.5s.
            for(i = 0; i < len; i++) {
                heads[i].addAction(Actions.sequence(
                        Actions.delay(delay + i * 0.4f),
                        Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.scaleTo(0.8f, 0.8f, 0.2f),
                        Actions.moveTo(targets[i], iconY, 0.5f)));
            }
        }

        // Starts shifted left by screenWidth; slideInFromLeft runs 0.5s later.
        setX(-GameAssets.screenWidth);

        addAction(Actions.delay(0.5f, Actions.run(new Runnable() {

            @Override
            public void run() {
                GameAssets.settings.playSound("res/sound/appear.mp3");
                GameAssets.slideInFromLeft(ResultLayer.this);
            }
        })));
    }
}
