/*
 * Plays levels end to end on the Robolectric-run Android host. Each test goes to the map with
 * Play.startToMap, starts a level through the helpers, then advances game time with AndroidHost
 * frames while tapping actors. It checks save counters, the HUD, the time left and which windows
 * the stage holds. The helpers keep no state of their own and read the stage and save through
 * Play, so openLevel and startLevel need the map shown first. The play loops tap and then draw one
 * frame per pass, so new moles come up between taps.
 */
package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import cc.dravidor.mouse.AndroidHost;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a level: start window, moles, hits, skills, dialogs, fail and win. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /** Taps the level's node on the map; returns the start window. */
    static LevelStartWindow openLevel(int level) {
        Play.pause(400);
        Play.tap(Play.stage().choiceScreen.levels.get(level));
        // 0.6 s of game time lets the window finish showing before find looks for it; the tests
        // wait the same 0.6 s after each window or dialog opens.
        AndroidHost.run(0.6f);
        return Play.find(LevelStartWindow.class);
    }

    /** Opens the level from the map and taps Start; returns once Go has shown. */
    static GameScreen startLevel(int level) {
        openLevel(level);
        Play.tapText("开始");
        // The game screen must appear within 3 s of game time; runUntil returns false otherwise,
        // so the test fails here rather than later on a null screen.
        assertTrue(AndroidHost.runUntil(() -> Play.stage().gameScreen != null, 3));
        GameScreen screen = Play.stage().gameScreen;
        // Waits up to 10 s for the effect layer to stop taking touches, which these helpers treat
        // as the end of the Go intro.
        assertTrue(AndroidHost.runUntil(() -> screen.effectLayer.getTouchable() == Touchable.disabled, 10));
        return screen;
    }

    /** Taps every hole that shows an idle mole, as a player taps what they see. */
    static void tapMoles(GameScreen screen) {
        // Holes are numbered 1 to 16, so getHole is called with 1-based numbers.
        for (int i = 1; i <= 16; i++) {
            HoleActor hole = screen.gridPanel.getHole(i);
            // Only a mole that is idle and whose slot points back to this hole is tapped, so a
            // busy mole or one belonging elsewhere is left alone; an empty hole is skipped by the
            // null check.
            if (hole.mole != null && hole.mole.slot == hole && hole.mole.isIdle()) {
                Play.tap(hole);
            }
        }
    }

    /** Plays the level from the map until every target is hit, then until the win window shows. */
    static GameScreen winLevel(int level) {
        GameScreen screen = startLevel(level);
        // Each pass taps every idle mole and then draws one frame of 1/30 s; the loop also stops
        // when the clock reaches 0, so a level that cannot be won ends here and the wait below
        // then fails.
        while (!allDone(screen) && screen.remainingTime > 0) {
            tapMoles(screen);
            AndroidHost.frame();
        }
        // The level test shows remainingTime is already 0 when the win window appears, so the time
        // left is run down first; 60 s of game time covers that.
        assertTrue(AndroidHost.runUntil(() -> Play.find(WinWindow.class) != null, 60));
        return screen;
    }

    /**
     * True when every target head reports done, and also when the target panel has no heads.
     */
    static boolean allDone(GameScreen screen) {
        for (RoleHead head : screen.targetPanel.heads) {
            if (!head.isDone()) return false;
        }
        return true;
    }

    /** A free hole with the role put in it, up and idle. */
    static HoleActor putInHole(GameScreen screen, PoolableActor role) {
        // Searches from hole 16 down to 1 and takes the first hole without a mole, so placed roles
        // fill the highest free numbers first.
        for (int i = 16; i >= 1; i--) {
            HoleActor hole = screen.gridPanel.getHole(i);
            if (hole.mole == null) {
                // The role is restarted before it goes into the hole, and the 0.5 s that follows
                // lets it come up and turn idle so a tap reaches it.
                role.restart();
                hole.attachMole(role);
                AndroidHost.run(0.5f);
                return hole;
            }
        }
        // All 16 holes hold a mole, so the test fails instead of tapping a hole it did not fill.
        throw new AssertionError("no free hole");
    }

    @Test
    public void startWindowShowsTargetsAndBuysItemsWithGold() {
        Play.startToMap();
        // With 60 gold, buying the bomb item leaves 10, so the bomb costs 50; 10 is then too
        // little for the time item, which shows the not-enough-gold tip and leaves "tc" at 0.
        Play.game().saveData.addCounter("tg", 60);
        LevelStartWindow window = openLevel(1);
        RoleHead head = Play.findAll(RoleHead.class, window).get(0);
        assertEquals(1, head.roleId);
        assertNotNull(Play.label("5"));
        Play.tap(Play.image("res/img/game/skill_dan.png"));
        assertEquals(1, Play.game().saveData.getCounter("tb"));
        assertEquals(10, Play.game().saveData.getCounter("tg"));
        assertTrue(window.bombItem.isVisible());
        Play.tap(Play.image("res/img/game/skill_time.png"));
        assertNotNull(Play.label("金币不足"));
        assertEquals(0, Play.game().saveData.getCounter("tc"));
        Play.tap(Play.image("res/img/window/win_close.png"));
        AndroidHost.run(0.6f);
        // Once closed, the window is off the stage and the stage reports no shown images.
        assertNull(Play.find(LevelStartWindow.class));
        assertFalse(Play.stage().hasShownImages());
        // Level 2 is unlocked by setting the save's field directly, so its map node opens without
        // winning level 1; starting it loads level 2 into the save.
        Play.game().saveData.unlockedLevel = 2;
        openLevel(2);
        Play.tapText("开始");
        assertTrue(AndroidHost.runUntil(() -> Play.stage().gameScreen != null, 3));
        assertEquals(2, Play.game().saveData.level.levelId);
    }

    @Test
    public void levelIsPlayedMolesHitTargetsFallAndTheWinFollows() {
        Play.startToMap();
        GameScreen screen = startLevel(1);
        int time = screen.remainingTime;
        RoleHead head = screen.targetPanel.heads[0];
        // Waits up to 5 s for an idle mole in its own hole, the same test tapMoles uses, so the
        // tap below hits at least one mole.
        assertTrue(AndroidHost.runUntil(() -> {
            for (int i = 1; i <= 16; i++) {
                HoleActor hole = screen.gridPanel.getHole(i);
                if (hole.mole != null && hole.mole.slot == hole && hole.mole.isIdle()) return true;
            }
            return false;
        }, 5));
        tapMoles(screen);
        AndroidHost.run(0.3f);
        // 0.3 s after the tap the hammer image is on the stage and the first target has fewer than
        // 5 left; 1.2 s more lets stars reach the bar.
        assertNotNull(Play.image("res/img/game/chui1.png"));
        assertTrue(head.remaining() < 5);
        AndroidHost.run(1.2f);
        assertTrue(screen.hud.starBar.collected > 0);
        assertTrue(screen.remainingTime < time);
        while (!head.isDone() && screen.remainingTime > 0) {
            tapMoles(screen);
            AndroidHost.frame();
        }
        assertTrue(head.isDone());
        assertTrue(AndroidHost.runUntil(() -> Play.find(WinWindow.class) != null, 40));
        // The win window shows with the clock at 0, and winning level 1 unlocks level 2.
        assertEquals(0, screen.remainingTime);
        assertEquals(2, Play.game().saveData.unlockedLevel);
    }

    @Test
    public void bombCostsFiveSecondsElephantGivesFiveStarsSwordTakesThreeHits() {
        Play.startToMap();
        GameScreen screen = startLevel(1);
        // putInHole places a chosen role, so each special role is tested without waiting for the
        // level to spawn it.
        HoleActor hole = putInHole(screen, new BombRole());
        int time = screen.remainingTime;
        Play.tap(hole);
        AndroidHost.run(0.3f);
        // The clock must drop by 5 or 6 seconds: from 30 s left, 25 or 24.
        assertTrue(screen.remainingTime <= time - 5 && screen.remainingTime >= time - 6);

        hole = putInHole(screen, new ElephantRole());
        int stars = screen.hud.starBar.collected;
        Play.tap(hole);
        AndroidHost.run(0.3f);
        assertEquals(stars + 5, screen.hud.starBar.collected);

        SwordRole sword = new SwordRole();
        hole = putInHole(screen, sword);
        // The same sword stays in the hole for all three taps; after the third and 1.2 s more it
        // has gone, leaving the hole empty or holding another mole.
        for (int hit = 1; hit <= 3; hit++) {
            assertSame(sword, hole.mole);
            Play.tap(hole);
            AndroidHost.run(0.3f);
        }
        AndroidHost.run(1.2f);
        assertNotSame(sword, hole.mole);
    }

    @Test
    public void timeLowDialogBuysTenSecondsForThirtyGold() {
        Play.startToMap();
        Play.game().saveData.addCounter("tg", 30);
        Play.game().saveData.unlockedLevel = 3;
        GameScreen screen = startLevel(3);
        // Level 3 with no taps runs low on time, and within 40 s the extra-time dialog appears and
        // locks input.
        assertTrue(AndroidHost.runUntil(() -> Play.find(ExtraTimeDialog.class) != null, 40));
        assertTrue(screen.inputLocked);
        int time = screen.remainingTime;
        AndroidHost.run(0.6f);
        Play.tapText("确定");
        AndroidHost.run(0.6f);
        assertFalse(screen.inputLocked);
        // Confirming spends all 30 gold, and the clock must end at least 9 s above its value when
        // the dialog was found: from 8 s, at least 17.
        assertEquals(0, Play.game().saveData.getCounter("tg"));
        assertTrue(screen.remainingTime >= time + 9);
    }

    @Test
    public void timeLowDialogUsesATimeItemFirstAndTellsWhenNothingPays() {
        Play.startToMap();
        Play.game().saveData.unlockedLevel = 3;
        GameScreen screen = startLevel(3);
        Play.game().saveData.addCounter("tc", 1);
        int time = screen.remainingTime;
        new ExtraTimeDialog(screen).addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor());
        // The dialog is shown directly instead of waiting for the clock to run low.
        Play.stage().showGroup(new ExtraTimeDialog(screen));
        AndroidHost.run(0.6f);
        Play.tapText("确定");
        // With one time item and no gold, confirming spends the item, not gold.
        assertEquals(0, Play.game().saveData.getCounter("tc"));
        assertEquals(0, Play.game().saveData.getCounter("tg"));
        assertTrue(screen.remainingTime >= time + 9);
        Play.stage().showGroup(new ExtraTimeDialog(screen));
        AndroidHost.run(0.6f);
        time = screen.remainingTime;
        Play.tapText("确定");
        // With neither item nor gold, the second confirm shows the not-enough-gold tip and adds no
        // time.
        assertNotNull(Play.label("金币不足"));
        assertTrue(screen.remainingTime <= time);
    }

    @Test
    public void skillsAddTimeAndClearMolesOrTellThereAreNone() {
        Play.startToMap();
        Play.game().saveData.addCounter("tc", 1);
        Play.game().saveData.addCounter("tb", 1);
        GameScreen screen = startLevel(1);
        int time = screen.remainingTime;
        Play.tap(Play.image("res/img/game/skill_time.png"));
        AndroidHost.run(1.3f);
        // The time skill spends the one "tc", and 1.3 s later the clock is at least 8 s above
        // where it was.
        assertTrue(screen.remainingTime >= time + 8);
        assertEquals(0, Play.game().saveData.getCounter("tc"));
        HoleActor hole = putInHole(screen, new RoleActor2());
        Play.tap(Play.image("res/img/game/skill_dan.png"));
        AndroidHost.run(1.6f);
        // The bomb skill clears the placed mole: within 1.6 s its hole is empty and the one "tb"
        // is spent.
        assertNull(hole.mole);
        assertEquals(0, Play.game().saveData.getCounter("tb"));
        Play.pause(1050);
        Play.tap(Play.image("res/img/game/skill_time.png"));
        // With no time item left, the skill shows the not-enough-count tip.
        assertNotNull(Play.label("数量不足"));
    }

    @Test
    public void pauseMenuContinuesRestartsGoesBackAndTogglesMusic() {
        Play.startToMap();
        GameScreen screen = startLevel(1);
        Play.tap(Play.image("res/img/game/but_stop.png"));
        AndroidHost.run(0.6f);
        assertNotNull(Play.find(PauseMenuDialog.class));
        // The stop button opens the pause menu and locks input; the music button turns music off
        // at once.
        assertTrue(screen.inputLocked);
        assertTrue(GameAssets.settings.isMusicEnabled());
        Play.tap(Play.image("res/img/com/but_music.png"));
        assertFalse(GameAssets.settings.isMusicEnabled());
        Play.tapText("继续游戏");
        AndroidHost.run(0.6f);
        assertFalse(screen.inputLocked);
        assertNull(Play.find(PauseMenuDialog.class));
        Play.pause(1050);
        Play.tap(Play.image("res/img/game/but_stop.png"));
        AndroidHost.run(0.6f);
        Play.tapText("重新开始");
        AndroidHost.run(1);
        GameScreen restarted = Play.stage().gameScreen;
        // Restart builds a new game screen, which again goes through Go before the next tap.
        assertNotSame(screen, restarted);
        assertTrue(AndroidHost.runUntil(() -> restarted.effectLayer.getTouchable() == Touchable.disabled, 10));
        Play.tap(Play.image("res/img/game/but_stop.png"));
        AndroidHost.run(0.6f);
        Play.tapText("返回选关");
        AndroidHost.run(1);
        assertNotNull(Play.stage().choiceScreen);
        assertNull(Play.stage().gameScreen);
        // The map asked for its music while music was off: turning it on plays that, not the level's.
        Play.tap(Play.image("res/img/choice/setting.png"));
        AndroidHost.run(0.6f);
        Play.tap(Play.image("res/img/com/but_music2.png"));
        assertTrue(GameAssets.assetCache.get("res/music/begin.mp3", Music.class).isPlaying());
        assertFalse(GameAssets.assetCache.get("res/music/fight.mp3", Music.class).isPlaying());
    }

    @Test
    public void failWindowSkipsTheLevelWithASkipItemOrTellsThereIsNone() {
        Play.startToMap();
        startLevel(1);
        // Level 1 with no taps is lost within 40 s, bringing the fail window.
        assertTrue(AndroidHost.runUntil(() -> Play.find(FailWindow.class) != null, 40));
        AndroidHost.run(0.6f);
        Play.tapText("直接过关");
        // Without a "td" item, skipping only shows a tip; once one is added, skipping spends it
        // and shows the win window.
        assertNotNull(Play.label("您没有直接过关的特权!"));
        Play.game().saveData.addCounter("td", 1);
        Play.pause(1050);
        Play.tapText("直接过关");
        AndroidHost.run(0.6f);
        assertEquals(0, Play.game().saveData.getCounter("td"));
        assertNotNull(Play.find(WinWindow.class));
    }

    @Test
    public void failWindowGoesBackToTheMap() {
        Play.startToMap();
        startLevel(1);
        assertTrue(AndroidHost.runUntil(() -> Play.find(FailWindow.class) != null, 40));
        AndroidHost.run(0.6f);
        Play.tapText("返回选关");
        AndroidHost.run(1);
        assertNotNull(Play.stage().choiceScreen);
        // Going back after a loss leaves level 2 locked.
        assertEquals(1, Play.game().saveData.unlockedLevel);
    }

    @Test
    public void winSavesStarsThenTheWheelGivesAPrizeAndNextStartsTheNextLevel() {
        Play.startToMap();
        Play.game().saveData.unlockedLevel = 2;
        winLevel(2);
        assertTrue(Play.game().saveData.getScore(2) >= 1);
        // The game's Random is replaced with a seeded one before the wheel spins, so its roll
        // repeats from run to run.
        Play.game().random = new Random(7);
        assertTrue(AndroidHost.runUntil(() -> Play.find(LuckyWheelDialog.class) != null, 5));
        LuckyWheelDialog wheel = Play.find(LuckyWheelDialog.class);
        AndroidHost.run(0.6f);
        Play.tap(wheel.spinButton);
        assertTrue(AndroidHost.runUntil(() -> Play.find(RewardWindow.class) != null, 10));
        // rollResult counts slots from 1, so its prize is at index rollResult - 1.
        WheelPrize prize = LuckyWheelDialog.prizes.get(wheel.rollResult - 1);
        AndroidHost.run(0.6f);
        assertNotNull(Play.label("x" + prize.amount));
        Play.tapText("确定");
        // After the reward is confirmed and 3 s pass, Continue must start level 3 within 3 s.
        AndroidHost.run(3);
        Play.tapText("继续");
        assertTrue(AndroidHost.runUntil(() -> Play.stage().gameScreen != null
                && Play.game().saveData.level.levelId == 3, 3));
    }
}
