/*
 * Runs one level. It builds the background, holes layer, HUD, target panel and effect layer in
 * draw order; once started, it drives a one-second countdown and a one-second mole pop-up check,
 * both as forever actions on gridPanel. onTargetHit counts hits against the level's target heads.
 * When all heads are done it stops both loops, plays the completion effect and, 1.5 s later, wins
 * if no time is left or otherwise resumes spawning. The countdown running out leads to failGame,
 * and both end paths freeze play by removing the stored loop actions from gridPanel.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class GameScreen extends GameActor {
    public boolean inputLocked = false;
    boolean warningShown = false;
    public boolean paused = false;
    /**
     * While true, the idle check skips its pop-up.
     */
    public boolean effectBusy = false;
    /**
     * Once true, later hits only spawn stars and failGame does nothing.
     */
    private boolean missionDone = false;
    public int remainingTime;
    public HudLayer hud;
    public HolesLayer gridPanel;
    public ResultLayer targetPanel;
    public EffectLayer effectLayer;
    /**
     * Kept so the win and fail paths can remove these loops from gridPanel.
     */
    private Action tickAction;
    private Action idleAction;
    private FailWindow failDialog;

    public GameScreen() {
        ElapsedTimer timer = new ElapsedTimer("create GameScreen");
        // game is already set by GameActor's constructor, which runs before this body.
        this.remainingTime = game.saveData.level.time;
        Image background = GameAssets.widgets.image("res/img/game/gameBg.jpg");
        this.addActor(background);

        // The HUD is built before the holes layer but added after it, so it draws on top; the
        // effect layer is added last and draws above everything.
        this.hud = new HudLayer(this);
        this.gridPanel = new HolesLayer(this);
        addActor(this.gridPanel);
        addActor(this.hud);

        this.targetPanel = new ResultLayer(this);
        addActor(this.targetPanel);
        this.effectLayer = new EffectLayer(this);
        addActor(this.effectLayer);

        this.refreshPanels();
        game.sdkHelper.statistics.logEvent("g_st", game.saveData.level.levelId);
        timer.logElapsed();
        GameAssets.settings.playMusic("res/music/fight.mp3");
    }

    public static void loadFireAnimations() {
        // The five fire frames at 0.1 s play once in 0.5 s, and the seven bomb frames at 0.15 s
        // take 1.05 s.
        TextureRegion[] fireNormal = new TextureRegion[5];
        for (int i = 1; i <= 5; i++) {
            String imageName = String.format("fire%d.png", i);
            fireNormal[i - 1] = GameAssets.skin.getOrLoadRegion("res/img/game/" + imageName);
        }
        Animation fire = new Animation(0.1F, fireNormal);
        fire.setPlayMode(Animation.PlayMode.NORMAL);
        GameAssets.skin.addAnimation("holeFire", fire);

        TextureRegion[] fireBombs = new TextureRegion[7];
        for (int i = 1; i <= 7; i++) {
            String imageName = String.format("zhadan_%d.png", i);
            fireBombs[i - 1] = GameAssets.skin.getOrLoadRegion("res/img/game/" + imageName);
        }
        Animation bomb = new Animation(0.15F, fireBombs);
        bomb.setPlayMode(Animation.PlayMode.NORMAL);
        GameAssets.skin.addAnimation("zha_dan", bomb);
    }

    public final void lockInput() {
        // Only the holes stop taking touches; the HUD stays usable.
        this.gridPanel.setTouchable(Touchable.disabled);
        this.inputLocked = true;
    }

    public final void addTime(int time) {
        this.remainingTime += time;
        // Negative amounts are allowed but the total never drops below zero, so 3 plus -10 gives
        // 0.
        if (this.remainingTime < 0) this.remainingTime = 0;
        this.hud.setTime(this.remainingTime);
    }

    public final void onTargetHit(PoolableActor monster) {
        boolean hit = false;
        if (!missionDone) {
            int roleId = monster.roleId;
            Level level = game.saveData.level;
            // 关卡不限目标时任何地鼠都算，否则检查是否在目标列表里
            boolean isTarget = level.hasNoRoles();
            if (!isTarget) {
                for (Integer target : level.targetRoles) {
                    if (roleId == target.intValue()) {
                        isTarget = true;
                        break;
                    }
                }
            }
            if (isTarget) {
                // Before completion, stars appear only for target roles; after it, the else branch
                // below gives them for any role.
                monster.slot.spawnStars(monster.starCount);
                if (!game.saveData.level.hasNoRoles()) {
                    // 6号及以后的角色对应减5后的目标头像
                    int headId = roleId >= 6 ? roleId - 5 : roleId;
                    // Only the first head with a matching roleId advances, so role 8 advances head
                    // 3.
                    for (int j = 0; j < targetPanel.heads.length; j++) {
                        if (targetPanel.heads[j].roleId == headId) {
                            targetPanel.heads[j].increment();
                            break;
                        }
                    }
                } else {
                    // A level with no target roles counts every hit on its first head.
                    targetPanel.heads[0].increment();
                }
                // hit stays true only if every head reports done, not just the one that changed.
                hit = true;
                for (RoleHead head : targetPanel.heads) {
                    hit &= head.isDone();
                }
            } else {
                System.out.println("不是目标，不管他。");
            }
        } else {
            monster.slot.spawnStars(monster.starCount);
        }
        if (hit) {
            this.missionDone = true;
            // Removing both loops freezes the countdown at its current value, which the delayed
            // check below reads.
            this.gridPanel.removeAction(this.idleAction);
            this.gridPanel.removeAction(this.tickAction);
            this.gridPanel.setTouchable(Touchable.disabled);
            this.hud.setTouchable(Touchable.disabled);
            GameAssets.settings.playSound("res/sound/missioncomplete.mp3");
            Actor effects = GameAssets.widgets.image("res/img/game/mubiaodc.png");
            effectLayer.addActor(effects);
            WidgetFactory.centerInParent(effects);
            effects.setScale(0.1F);
            effects.addAction(Actions.sequence(
                    Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.swingOut),
                    Actions.delay(0.5F),
                    Actions.moveBy(0, 60, 0.8F),
                    Actions.fadeOut(1.0F),
                    Actions.removeActor())
            );
            this.gridPanel.resetMoles();
            // 延时后结算或继续出地鼠
            this.addAction(Actions.delay(1.5F, Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Exactly zero finishes the level; any time left resumes spawning, and the
                    // countdown is not restarted here.
                    if (remainingTime == 0) {
                        onCleanTimeEnd();
                    } else {
                        gridPanel.startSpawning();
                    }
                }
            })));
        }
    }

    public final void unlockInput() {
        this.gridPanel.setTouchable(Touchable.enabled);
        this.inputLocked = false;
    }

    public final void failGame() {
        if (!missionDone) {
            inputLocked = true;
            // 暂停游戏。
            gridPanel.removeAction(idleAction);
            gridPanel.removeAction(tickAction);
            gridPanel.setTouchable(Touchable.disabled);
            hud.setTouchable(Touchable.disabled);
            // 显示“闯关失败”窗口
            game.sdkHelper.statistics.logEvent("g_f", game.saveData.level.levelId);
            FailWindow failWindow = new FailWindow(this);
            game.mainStage.showGroup(failWindow);
            // Kept so refreshPanels can update the dialog's counts.
            this.failDialog = failWindow;
            this.refreshPanels();
        }
    }

    public final void startTimer() {
        hud.setTime(remainingTime);
        RepeatAction tick = Actions.forever(
            Actions.delay(1.0F, Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Between 3 and 5 s, the first tick runs the warning check instead of counting
                    // down, so that value lasts one extra second. At 5, that tick only sums the
                    // targets, and the next one plays the sound and goes to 4.
                    if (!warningShown && remainingTime <= 5 && remainingTime > 2) {
                        // 剩余目标不少于6个时，提示时间不足
                        warningShown = true;
                        int remaining = 0;
                        for (RoleHead head : targetPanel.heads) {
                            remaining += head.remaining();
                        }
                        // The dialog opens only with six or more targets left in total, and input
                        // stays locked until unlockInput is called.
                        if (remaining >= 6) {
                            GameAssets.log.info("提示时间不足5秒");
                            lockInput();
                            ExtraTimeDialog dialog = new ExtraTimeDialog(GameScreen.this);
                            game.mainStage.showGroup(dialog);
                        }
                    } else {
                        // Reaching zero does not fail at once: failGame runs on the next tick, one
                        // second after 0 is shown.
                        if (remainingTime <= 0) {
                            failGame();
                        } else {
                            if (remainingTime <= 5) {
                                GameAssets.settings.playSound("res/sound/timewarning.mp3");
                            }
                            remainingTime--;
                            hud.setTime(remainingTime);
                        }
                    }
                }
            }))
        );
        // Attached to gridPanel, so it ticks only while gridPanel acts, and removing it there
        // stops the countdown.
        this.gridPanel.addAction(tick);
        this.tickAction = tick;
    }

    public final void startIdleCheck() {
        RepeatAction idleMoles = Actions.forever(
            Actions.delay(1.0F, Actions.run(new Runnable() {
                @Override
                public void run() {
                    // A busy effect skips a whole one-second pop-up rather than queuing it.
                    if (!effectBusy) gridPanel.popUpMoles();
                }
            }))
        );
        this.gridPanel.addAction(idleMoles);
        this.idleAction = idleMoles;
    }

    public final void onCleanTimeEnd() {
        GameAssets.log.info("onCleanTimeEnd");
        this.winGame();
    }

    public final void winGame() {
        game.sdkHelper.statistics.logEvent("g_w", game.saveData.level.levelId);
        WinWindow winWindow = new WinWindow(this);
        game.mainStage.showGroup(winWindow);
    }

    public final void refreshPanels() {
        // failDialog stays null until failGame runs, so before a failure only the HUD is
        // refreshed.
        if (this.failDialog != null) {
            this.failDialog.refreshCounts();
        }
        if (this.hud != null) {
            this.hud.refreshSkillCounts();
        }
    }
}
