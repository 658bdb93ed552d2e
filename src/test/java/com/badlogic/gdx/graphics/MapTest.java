/*
 * Drives the Android build under Robolectric through its intro and its level map. It checks the
 * intro's quick animation, music and preloads, and the map's passed, current and locked nodes. It
 * also checks red packets that are opened once with their money saved, the shop, settings, the
 * praise reward, the invite user id and the red-packet notice. Each test starts from an empty save
 * through Play.startToMap and looks for results as actors, labels and images on the main stage, or
 * in SaveData.
 */
package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationState;

import cc.dravidor.mouse.AndroidHost;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The intro and the level map with its top bar, buttons and windows. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /** Rebuilds the map, as going back to it does. */
    static ChoiceScreen showMap() {
        // The screen is rebuilt from the save, so changes made to SaveData after startToMap appear
        // only after this call. One second of frames then runs before the new screen is returned.
        Play.stage().showChoiceScreen();
        AndroidHost.run(1);
        return Play.stage().choiceScreen;
    }

    @Test
    public void introPlaysQuickWithMusicPreloadsAndGivesWayToTheMap() throws Exception {
        AndroidHost.start();
        assertNotNull(Play.find(IntroScreen.class));
        assertTrue(AndroidHost.runUntil(() -> Play.find(IntroAnimationGroup.class) != null, 10));
        // animationState is private, so it is read by reflection to check that the intro chose the
        // animation named quick.
        Field state = IntroAnimationGroup.class.getDeclaredField("animationState");
        state.setAccessible(true);
        AnimationState animation = (AnimationState) state.get(Play.find(IntroAnimationGroup.class));
        assertEquals("quick", animation.getCurrent(0).getAnimation().getName());
        assertNotNull(Play.image("res/img/begin/title.png"));
        assertTrue(GameAssets.assetCache.get("res/music/begin.mp3", Music.class).isPlaying());
        assertTrue(AndroidHost.runUntil(() -> Play.stage().choiceScreen != null, 30));
        // By the time the map exists, the tip30 style, the role atlas and the touch sound must
        // already be loaded.
        assertTrue(GameAssets.skin.has("tip30", Label.LabelStyle.class));
        assertTrue(GameAssets.assetCache.isLoaded("res/img/role/roles.atlas"));
        assertTrue(GameAssets.assetCache.isLoaded("res/sound/com_touch.mp3"));
        // The intro screen is removed only after the map appears, within five more seconds.
        assertTrue(AndroidHost.runUntil(() -> Play.find(IntroScreen.class) == null, 5));
    }

    @Test
    public void mapShowsPassedCurrentAndLockedLevelsTopBarAndTipsForLocks() {
        Play.startToMap();
        SaveData save = Play.game().saveData;
        // Score 2 on level 1 should give node 1 two guan_xing1 images and one guan_xing2. The 70
        // added to tg appears in the top bar.
        save.setScore(1, 2);
        save.addCounter("tg", 70);
        ChoiceScreen map = showMap();
        assertEquals(300, map.levels.size());
        assertEquals(2, Play.count(map.levels.get(1), "res/img/choice/guan_xing1.png"));
        assertEquals(1, Play.count(map.levels.get(1), "res/img/choice/guan_xing2.png"));
        // Node 2 is marked as current, and node 3 is locked and shows no stars.
        assertEquals(1, Play.count(map.levels.get(2), "res/img/choice/guan_guang.png"));
        assertEquals(1, Play.count(map.levels.get(3), "res/img/choice/guan2.png"));
        assertEquals(0, Play.count(map.levels.get(3), "res/img/choice/guan_xing2.png"));
        assertNotNull(Play.label("2/6"));
        assertNotNull(Play.label("70"));
        assertNotNull(Play.label("0.00元"));
        assertFalse(Play.findAll(HongbaoBubble.class, map.levels.get(1)).isEmpty());
        assertTrue(Play.findAll(HongbaoBubble.class, map.levels.get(2)).isEmpty());
        assertFalse(Play.findAll(HongbaoBubble.class, map.levels.get(4)).isEmpty());
        // Tapping a locked node only shows a tip; no start window opens.
        Play.tap(map.levels.get(3));
        assertNotNull(Play.label("请先通过前面的关卡"));
        assertNull(Play.find(LevelStartWindow.class));
        ChoiceScrollPane pane = Play.find(ChoiceScrollPane.class);
        // A scrollY of 0 is the top of a ScrollPane. updateVisualScroll applies it at once instead
        // of animating, and the frame lays it out, so the lock image is on screen to be tapped.
        pane.setScrollY(0);
        pane.updateVisualScroll();
        AndroidHost.frame();
        Play.tap(Play.image("res/img/choice/lock.png"));
        assertNotNull(Play.label("通关后解锁更多关卡!"));
    }

    @Test
    public void redPacketAfterLevelOneOpensSavesItsMoneyAndLeavesTheNode() {
        Play.startToMap();
        // After winning level 1, the wheel appears. Two win_close taps, the second after three
        // seconds of frames, lead on to the red-packet dialog.
        PlayTest.winLevel(1);
        assertTrue(AndroidHost.runUntil(() -> Play.find(LuckyWheelDialog.class) != null, 5));
        AndroidHost.run(1);
        Play.tap(Play.image("res/img/window/win_close.png"));
        AndroidHost.run(3);
        Play.tap(Play.image("res/img/window/win_close.png"));
        assertTrue(AndroidHost.runUntil(() -> Play.find(HongbaoDialog.class) != null, 3));
        AndroidHost.run(0.5f);
        Play.tap(Play.image("res/img/choice/hongbao_kai.png"));
        AndroidHost.run(2);
        float money = Play.game().saveData.money;
        // The first packet pays at least 2 and under 3. The label uses %3.2f, so for example 2.47
        // reads 2.47元.
        assertTrue(money >= 2 && money < 3);
        assertNotNull(Play.label(String.format("%3.2f元", money)));
        // After opening, every bubble under node 1 is detached and the save no longer holds a
        // packet for level 1.
        assertTrue(Play.findAll(HongbaoBubble.class, Play.stage().choiceScreen.levels.get(1)).stream().noneMatch(b -> b.hasParent()));
        assertFalse(Play.game().saveData.hasRedPacket(1));
        Play.tap(Play.image("res/img/choice/hongbao_guanbi.png"));
        AndroidHost.run(1);
        assertNull(Play.find(HongbaoDialog.class));
        // Closing the dialog must leave no shown images on the stage.
        assertFalse(Play.stage().hasShownImages());
    }

    @Test
    public void redPacketAmountsFollowTheLevelAndArePaidOnce() {
        Play.startToMap();
        SaveData save = Play.game().saveData;
        // expected stores what each opening added to money: level 4 pays exactly 1.35, and level
        // 10 pays between 3 and 4.
        float[] expected = {0, 0};
        int[] levels = {4, 10};
        // A locale that writes a decimal comma still pays and saves the packet.
        Locale.setDefault(Locale.GERMANY);
        for (int i = 0; i < levels.length; i++) {
            Play.stage().showGroup(new HongbaoDialog(levels[i]));
            AndroidHost.run(0.5f);
            float before = save.money;
            Play.tap(Play.image("res/img/choice/hongbao_kai.png"));
            // The difference is read before any more frames run, so the payment has already been
            // saved by the time the tap returns.
            expected[i] = save.money - before;
            AndroidHost.run(2);
            Play.stage().hideLastImage();
            Play.find(HongbaoDialog.class).remove();
        }
        assertEquals(1.35f, expected[0], 0.001f);
        assertTrue(expected[1] >= 3 && expected[1] < 4);
        float total = save.money;
        // Adding the packet for level 4 a second time leaves money unchanged, so each level pays
        // once.
        save.addRedPacket(4, 1.35f);
        assertEquals(total, save.money, 0.001f);
    }

    @Test
    public void shopBuysTimeAndBombsForGoldAndTellsWhenGoldIsShort() {
        Play.startToMap();
        // With 40 in tg, the first item costs 30 and leaves 10, and tc counts one bought. The
        // second item is then too dear, so tb stays 0.
        Play.game().saveData.addCounter("tg", 40);
        Play.tap(Play.image("res/img/choice/but_shop.png"));
        AndroidHost.run(0.6f);
        ShopWindow shop = Play.find(ShopWindow.class);
        // Both items start with none owned.
        assertEquals(2, Play.findAll(Label.class, shop).stream().filter(l -> l.getText().toString().equals("已拥有0个")).count());
        Play.tap(Play.findAll(BadgeButton.class, shop).get(0).getChildren().first());
        assertEquals(1, Play.game().saveData.getCounter("tc"));
        assertEquals(10, Play.game().saveData.getCounter("tg"));
        assertNotNull(Play.label("获得1个加时"));
        assertNotNull(Play.label("已拥有1个"));
        Play.tap(Play.findAll(BadgeButton.class, shop).get(1).getChildren().first());
        assertNotNull(Play.label("金币不足"));
        assertEquals(0, Play.game().saveData.getCounter("tb"));
        Play.tap(Play.image("res/img/window/win_close.png"));
        AndroidHost.run(0.6f);
        assertNull(Play.find(ShopWindow.class));
    }

    @Test
    public void settingsToggleMusicAndSoundOpenLinksAndClose() {
        Play.startToMap();
        Play.tap(Play.image("res/img/choice/setting.png"));
        AndroidHost.run(0.6f);
        assertNotNull(Play.find(SettingsWindow.class));
        Play.tap(Play.image("res/img/com/but_music.png"));
        Play.tap(Play.image("res/img/com/but_sound.png"));
        // Each tap switches one setting off.
        assertFalse(GameAssets.settings.isMusicEnabled());
        assertFalse(GameAssets.settings.isSoundEnabled());
        Play.tap(Play.label("微博"));
        assertEquals("http://weibo.com/pixelbrook", Play.openedUri());
        Play.tap(Play.image("res/img/window/win_close.png"));
        AndroidHost.run(0.6f);
        assertNull(Play.find(SettingsWindow.class));
        AndroidHost.pause(Play.controller);
        Play.restartToMap();
        // The settings are still off after a pause and a fresh start, so they were saved and not
        // only held in memory.
        assertFalse(GameAssets.settings.isMusicEnabled());
        assertFalse(GameAssets.settings.isSoundEnabled());
    }

    @Test
    public void praiseFromLevelEightGrantsGoldOnceAndOpensItsPage() {
        Play.startToMap();
        // Below level 8, the praise button or its parent is hidden.
        assertFalse(Play.label("好评有礼").getParent().isVisible() && Play.label("好评有礼").isVisible());
        Play.game().saveData.unlockedLevel = 8;
        showMap();
        // The expected gold is the current gold plus the configured gold_zan, taken before the
        // tap.
        int gold = Play.game().saveData.getGold() + Play.game().config.getInteger("gold_zan");
        Play.tap(Play.image("res/img/choice/zan.png"));
        AndroidHost.run(1.5f);
        assertEquals(gold, Play.game().saveData.getGold());
        assertEquals(Play.game().config.getString("url_zan"), Play.openedUri());
        Play.tapText("确定");
        AndroidHost.run(1);
        // Real time passes before the second tap. Gold does not change again, so the reward is
        // paid once, but the page still opens.
        Play.pause(2050);
        Play.tap(Play.image("res/img/choice/zan.png"));
        AndroidHost.run(1.5f);
        assertEquals(gold, Play.game().saveData.getGold());
        assertEquals(Play.game().config.getString("url_zan"), Play.openedUri());
    }

    @Test
    public void inviteMakesAndKeepsAUserIdAndCopiesTheShareText() {
        Play.startToMap();
        Play.tap(Play.image("res/img/choice/panel_bg.png"));
        AndroidHost.run(0.6f);
        assertNotNull(Play.find(InviteWindow.class));
        String uid = Play.game().config.getString("uid");
        // Opening the window makes a user id of 1 followed by six digits, stores it in config and
        // shows it as uid= plus the id.
        assertTrue(uid.matches("1\\d{6}"));
        assertNotNull(Play.label("uid=" + uid));
        Play.tapText("复制链接");
        String copied = Gdx.app.getClipboard().getContents();
        // The copied text starts with url_share_tip formatted with 0 and ends with url_share,
        // ?uid= and the id.
        assertTrue(copied.endsWith(Play.game().config.getString("url_share") + "?uid=" + uid));
        assertTrue(copied.startsWith(String.format(Play.game().config.getString("url_share_tip"), 0f)));
        assertNotNull(Play.label("已复制"));
        Play.tap(Play.image("res/img/window/win_close.png"));
        AndroidHost.run(0.6f);
        AndroidHost.pause(Play.controller);
        Play.restartToMap();
        // After a pause and a restart the same id is read back, so it was saved rather than made
        // again.
        assertEquals(uid, Play.game().config.getString("uid"));
    }

    @Test
    public void redPacketTipButtonAndMarqueeTellOfRedPackets() {
        Play.startToMap();
        Play.tap(Play.image("res/img/choice/hongbao.png"));
        assertNotNull(Play.label(Play.game().config.getString("hongbao_tip")));
        // The game's Random is replaced so that every nextBoolean returns false. This fixes the
        // choice made when showMap rebuilds the map, after which the notice must appear within
        // three seconds.
        Play.game().random = new Random() {
            @Override
            public boolean nextBoolean() {
                return false;
            }
        };
        showMap();
        assertTrue(AndroidHost.runUntil(() -> Play.find(RedPacketNotice.class) != null, 3));
        AndroidHost.run(0.5f);
        Label message = Play.label("恭喜id为");
        assertNotNull(message);
        assertEquals(41, message.getY(com.badlogic.gdx.utils.Align.center), 1);
    }
}
