package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Top HUD of the game screen: time and stage readouts, pause button, star progress bar and the two
 * skill badges with their counts.
 */
public final class HudLayer extends GameActor {

    GameScreen screen;

    private SaveData items;

    private Group topBar;

    private Label timeLabel;

    private Label stageLabel;

    public StarProgressBar starBar;

    private Label timeSkillCount;

    private Label bombSkillCount;

    public HudLayer(GameScreen screen) {
        this.screen = screen;
        items = game.saveData;
        // The layer itself ignores touches; only its children (pause button, skill badges) receive
        // them.
        setTouchable(Touchable.childrenOnly);

        topBar = new GameGroup();

        ActorBuilder builder = new ActorBuilder(topBar);

        builder.addImage("res/img/game/top_bar.png").position(0, 0).autoName();
        // The bar takes the background image's size, so the group's bounds match the artwork.
        topBar.setSize(builder.getActor().getWidth(), builder.getActor().getHeight());

        builder.addLabel("时间", "but40").placeCenter(571, 108).name("center_时间");
        builder.addLabel(String.valueOf(game.saveData.level.time), "but40")
               .placeCenter(570, 59).name("center_300");

        // getActor() is read straight after the value label is added, so this holds the number
        // label, not the "时间" caption.
        timeLabel = (Label) builder.getActor();

        builder.addLabel("关卡", "but40")
               .placeCenter(62, 107).name("center_关卡");
        // This text is replaced by the level id whenever refreshSkillCounts() runs.
        builder.addLabel("13", "but40").placeCenter(61, 58).name("center_3");
        stageLabel = (Label) builder.getActor();

        builder.addImage("res/img/game/but_stop.png").position(593, -28).autoName();
        builder.addScaleFeedback();
        builder.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor caller) {
                pauseGame();
            }
        });

        starBar = new StarProgressBar();

        builder.addActor(starBar).position(44, -6).autoName();

        addActor(topBar);
        topBar.setPosition(0, 915);
        // The bar starts 400 above its resting y of 915 (at 1315). After 1s it slides down 400
        // over 0.5s, and swingOut overshoots slightly before settling.
        topBar.setY(topBar.getY() + 400);
        topBar.addAction(Actions.delay(1, Actions.moveBy(0, -400, 0.5f, Interpolation.swingOut)));
        // The sound plays at 1.3s, 0.3s into the slide.
        topBar.addAction(Actions.delay(1.3f, Actions.run(new Runnable() {

            @Override
            public void run() {
                GameAssets.settings.playSound("res/sound/appear.mp3");
            }
        })));

        CountBadge timeSkill = new CountBadge("res/img/game/skill_time.png");
        addActor(timeSkill);
        timeSkill.setPosition(140, 10);
        timeSkill.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor caller) {
                useTimeSkill();
            }
        });

        CountBadge bombSkill = new CountBadge("res/img/game/skill_dan.png");
        addActor(bombSkill);
        bombSkill.setPosition(380, 10);
        bombSkill.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor caller) {
                useBombSkill();
            }
        });

        // The count labels are kept so refreshSkillCounts() can update them without holding the
        // badges.
        timeSkillCount = timeSkill.countLabel;
        bombSkillCount = bombSkill.countLabel;
    }

    public void pauseGame() {
        // Input is locked before the dialog check. The dialog is added only when the stage shows
        // nothing, so repeated taps do not stack pause menus.
        screen.lockInput();
        if(!game.mainStage.hasShownImages())
            game.mainStage.showGroup(new PauseMenuDialog(screen));
    }

    public void setTime(int time) {
        timeLabel.setText(String.valueOf(time));
    }

    public void useTimeSkill() {
        // Skills work only while more than 2 seconds remain.
        if(screen.remainingTime > 2) {
            // consume() returning false means none are left; the tip is shown and nothing is
            // spent.
            if(items.consume("tc")) {
                refreshSkillCounts();
                game.sdkHelper.statistics.logEvent("us_c");
                screen.effectLayer.showAddTime();
                // The 10 seconds are added 1.2s later, after showAddTime() has played.
                addAction(Actions.delay(1.2f, Actions.run(new Runnable() {
                    public void run() {
                        screen.addTime(10);
                    }
                })));
            } else {
                game.mainStage.showTip("数量不足");
            }
        }
    }

    public void useBombSkill() {
        // Same guard as the time skill, but no tip is shown when "tb" runs out.
        if(screen.remainingTime > 2) {
            if(items.consume("tb")) {
                refreshSkillCounts();
                game.sdkHelper.statistics.logEvent("us_b");
                screen.effectBusy = true;
                EffectLayer effects = screen.effectLayer;
                GameAssets.settings.playSound("res/sound/bomb.mp3");
                Image mask = GameStage.createMask();
                effects.addActor(mask);
                Animation anim = GameAssets.skin.get("zha_dan", Animation.class);
                // The mask stays for exactly one bomb animation. It then runs ClearEffectsTask and
                // removes itself.
                mask.addAction(Actions.sequence(Actions.delay(anim.getAnimationDuration()),
                        Actions.run(new ClearEffectsTask(effects)), Actions.removeActor()));

                PooledAnimationActor explosion = new PooledAnimationActor(anim);
                effects.addActor(explosion);
                explosion.setPosition(150f, 300f);

                // Moles are hidden at once, while the explosion is still playing.
                screen.gridPanel.hideMoles();
            }
        }
    }

    public void refreshSkillCounts() {
        stageLabel.setText(String.valueOf(game.saveData.level.levelId));
        // The keys match those in consume(): "tb" is the bomb count, "tc" the time count.
        int c = game.saveData.getCounter("tb");
        bombSkillCount.setText(String.valueOf(c));
        c = game.saveData.getCounter("tc");
        timeSkillCount.setText(String.valueOf(c));
    }

}
