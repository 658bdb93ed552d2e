/*
 * Starts the Android launcher under Robolectric and checks that the services it registers reach
 * the game. This covers the ad provider registered as a lifecycle listener, the version name, the
 * analytics channel and session, and rewarded videos that grant gold or a skip item. It also
 * covers the interstitial around the lucky wheel and the forwarding of pause and resume. Tests
 * move time forward with AndroidHost.run and act through the Play helpers.
 */
package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.umeng.analytics.MobclickAgent;
import com.vungle.publisher.VunglePub;

import cc.dravidor.mouse.AndroidHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AndroidLauncher hands its ad, analytics and version services to the game, and they act. */
@RunWith(RobolectricTestRunner.class)
public class AndroidServicesTest {

    /**
     * Returns the first lifecycle listener that is an AndroidAdProvider, or null if the launcher
     * registered none.
     */
    private static AndroidAdProvider adManager() {
        for (LifecycleListener listener : ((AndroidApplication) Gdx.app).getLifecycleListeners()) {
            if (listener instanceof AndroidAdProvider) {
                return (AndroidAdProvider) listener;
            }
        }
        return null;
    }

    @Test
    public void startWiresTheServicesIntoTheGame() throws Exception {
        ChoiceScreen map = Play.startToMap();
        MainGame game = Play.game();
        assertNotNull(adManager());
        // The version the game reports through sdkHelper must equal the package manager's
        // versionName.
        assertEquals("1.0.2", Play.controller.get().getPackageManager()
                .getPackageInfo(Play.controller.get().getPackageName(), 0).versionName);
        assertEquals("1.0.2", game.sdkHelper.getVersion());
        assertEquals("android", MobclickAgent.config.channelId);
        assertTrue(MobclickAgent.sessionActive);
        // The video's availability reached the game, and the map shows the free-gold button.
        assertTrue(game.sdkHelper.adController.rewardReady);
        assertTrue(Play.label("免费金币").getParent().isVisible());
    }

    @Test
    public void mapVideoGrantsGoldThenNoAdIsTold() throws Exception {
        Play.startToMap();
        // The expected gold is worked out before the tap: current gold plus the configured
        // gold_video, for example 100 + 50 = 150.
        int gold = Play.game().saveData.getGold() + Play.game().config.getInteger("gold_video");
        MobclickAgent.events.clear();
        Play.tap(Play.label("免费金币").getParent());
        AndroidHost.run(1);
        assertNotNull(Play.find(RewardWindow.class));
        assertEquals(gold, Play.game().saveData.getGold());
        assertTrue(MobclickAgent.events.contains("v_g"));
        assertTrue(MobclickAgent.events.contains("v_give"));
        Play.tapText("确定");
        AndroidHost.run(1);
        // Real time passes before the second tap. That tap brings up the no-ad label and adds no
        // gold, so the reward was paid only once.
        Thread.sleep(2100);
        Play.tap(Play.label("免费金币").getParent());
        AndroidHost.run(0.2f);
        assertNotNull(Play.label("没有广告"));
        assertEquals(gold, Play.game().saveData.getGold());
    }

    @Test
    public void failWindowVideoGrantsASkipItem() {
        Play.startToMap();
        Play.game().saveData.loadLevel(1);
        Play.stage().showGameScreen();
        AndroidHost.runUntil(() -> Play.find(FailWindow.class) != null, 60);
        int skips = Play.game().saveData.getCounter("td");
        // The tap goes to the last child of the group that holds the 观看视频 label, not to the label
        // itself.
        Play.tap(Play.label("观看视频").getParent().getChildren().peek());
        AndroidHost.run(0.5f);
        assertEquals(skips + 1, Play.game().saveData.getCounter("td"));
        // The label showing the count must read the new value; for example, 0 skips before means a
        // label reading 1.
        assertEquals(String.valueOf(skips + 1), Play.label(String.valueOf(skips + 1)).getText().toString());
    }

    @Test
    public void wheelLoadsTheInterstitialBeforeTheSpinAndShowsItAfterExceptOnLevelOne() {
        Play.startToMap();
        // Level 2 runs first: after the spin the interstitial has been shown and is no longer
        // loaded. On level 1 it is loaded but not shown, so it stays loaded.
        for (int level : new int[] {2, 1}) {
            Play.game().saveData.loadLevel(level);
            LuckyWheelDialog wheel = new LuckyWheelDialog();
            Play.stage().showGroup(wheel);
            AndroidHost.run(1);
            // No interstitial is loaded before the spin; the tap on spinButton starts the load.
            assertFalse(adManager().interstitial.isLoaded());
            Play.tap(wheel.spinButton);
            AndroidHost.run(0.1f);
            assertTrue(adManager().interstitial.isLoaded());
            AndroidHost.run(9);
            assertNotNull(Play.find(RewardWindow.class));
            assertEquals(level == 1, adManager().interstitial.isLoaded());
            Play.tapText("确定");
            AndroidHost.run(1);
            if (level == 1) {
                break;
            }
        }
    }

    @Test
    public void lifecyclePauseAndResumeReachTheSdks() {
        Play.startToMap();
        // Pausing through the host must pause Vungle and end the analytics session; resume
        // followed by one frame must undo both.
        AndroidHost.pause(Play.controller);
        assertTrue(VunglePub.getInstance().isPaused());
        assertFalse(MobclickAgent.sessionActive);
        Play.controller.resume();
        AndroidHost.frame();
        assertFalse(VunglePub.getInstance().isPaused());
        assertTrue(MobclickAgent.sessionActive);
    }
}
