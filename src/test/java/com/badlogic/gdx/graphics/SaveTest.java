/*
 * Checks start-up and saved state on the Android host: sign-in and the daily visit against a local
 * HTTP server from Play.serve, the save written on pause and read by a fresh start, level data,
 * star scores, the wheel and the Back key. Network tests point a props URL at that server and
 * close it in finally, so a failed assertion leaves no socket open. runUntil sleeps between frames
 * so the server's answer can arrive. Every test starts with Play.startToMap and works on the save
 * through Play.game().
 */
package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import cc.dravidor.mouse.AndroidHost;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in, the save, the settings and levels read at start, the daily visit and the Back key. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * An HTTP Date header value that the local server sends; signInDate is expected to be this day
     * as parseHttpDate and DateUtils.format give it.
     */
    static final String SERVER_DAY = "Wed, 01 Jan 2020 08:00:00 GMT";

    /**
     * Taps the map's sign-in button and waits 0.6 s so the window is on the stage before find
     * looks for it.
     */
    static SignInWindow openSignIn() {
        Play.tap(Play.image("res/img/choice/but_qian.png"));
        AndroidHost.run(0.6f);
        return Play.find(SignInWindow.class);
    }

    @Test
    public void signInTakesTheServersDayGrantsGoldAndRefusesASecondClaimThatDay() throws Exception {
        Play.startToMap();
        List<String> requests = new ArrayList<>();
        ServerSocket server = Play.serve(200, "", SERVER_DAY, requests);
        try {
            Play.game().saveData.props.putString("url_date", Play.url(server));
            SignInWindow window = openSignIn();
            assertTrue(window.claimButton.isVisible());
            // Expected gold is the current amount plus the config's gold_login reward.
            int gold = Play.game().saveData.getGold() + Play.game().config.getInteger("gold_login");
            Play.tapText("签到");
            assertTrue(AndroidHost.runUntil(() -> Play.find(RewardWindow.class) != null, 10));
            AndroidHost.run(0.5f);
            assertEquals(gold, Play.game().saveData.getGold());
            // The stored day comes from the server's Date header, not from the device clock.
            assertEquals(DateUtils.format(DateUtils.parseHttpDate(SERVER_DAY)), Play.game().saveData.signInDate);
            assertEquals(1, Play.game().saveData.getCounter("qd"));
            assertEquals("GET ", requests.get(0));
            Play.tapText("确定");
            AndroidHost.run(0.6f);
            Play.tap(Play.image("res/img/window/win_close.png"));
            AndroidHost.run(0.6f);
            // The device's day is not the server's, so the window offers the claim again.
            Play.pause(1050);
            window = openSignIn();
            assertTrue(window.claimButton.isVisible());
            Play.tapText("签到");
            // The second claim gets the same server day and is refused: the already-claimed tip
            // shows, and neither the count nor the gold moves.
            assertTrue(AndroidHost.runUntil(() -> Play.label("今天已经领过了") != null, 10));
            assertEquals(1, Play.game().saveData.getCounter("qd"));
            assertEquals(gold, Play.game().saveData.getGold());
        } finally {
            server.close();
        }
    }

    @Test
    public void signInSavesNothingWhenTheDateServerFails() throws Exception {
        Play.startToMap();
        ServerSocket server = Play.serve(500, "", SERVER_DAY, new ArrayList<>());
        try {
            Play.game().saveData.props.putString("url_date", Play.url(server));
            SignInWindow window = openSignIn();
            Play.tapText("签到");
            // A condition that never holds just runs 1 s of frames with sleeps, so the failing
            // request can complete.
            AndroidHost.runUntil(() -> false, 1);
            // After the 500 answer the claim button is hidden, and nothing is saved or rewarded.
            assertFalse(window.claimButton.isVisible());
            assertEquals("", Play.game().saveData.signInDate);
            assertEquals(0, Play.game().saveData.getCounter("qd"));
            assertNull(Play.find(RewardWindow.class));
        } finally {
            server.close();
        }
    }

    @Test
    public void progressIsSavedCodedOnPauseAndReadBackByTheNextStart() {
        Play.startToMap();
        SaveData save = Play.game().saveData;
        save.addCounter("tg", 123);
        save.addCounter("tb", 2);
        save.setScore(1, 3);
        save.addRedPacket(1, 2.5f);
        save.signInDate = "2020-02-02";
        GameAssets.settings.disableSound();
        AndroidHost.pause(Play.controller);
        String stored = Play.controller.get().getSharedPreferences("ad.google.firemus", 0).getString("s", "");
        assertFalse(stored.isEmpty());
        // The save is one string under key "s" of that preferences file; it must be non-empty and
        // must not contain the text checked here.
        assertFalse(stored.contains("tgn"));
        Play.restartToMap();
        save = Play.game().saveData;
        // The fresh start reads it back: level 1's score of 3 left level 2 unlocked, the 2.5 red
        // packet went into money and is no longer held, and sound stays off while music stays on.
        assertEquals(123, save.getGold());
        assertEquals(2, save.getCounter("tb"));
        assertEquals(3, save.getScore(1));
        assertEquals(2, save.unlockedLevel);
        assertEquals(2.5f, save.money, 0.001f);
        assertFalse(save.hasRedPacket(1));
        assertEquals("2020-02-02", save.signInDate);
        assertFalse(GameAssets.settings.isSoundEnabled());
        assertTrue(GameAssets.settings.isMusicEnabled());
    }

    @Test
    public void androidReadsItsOwnSettingsAndLevelsPastTheFileReuseHarderTemplates() {
        Play.startToMap();
        assertEquals("android", Play.game().config.getChannel());
        SaveData save = Play.game().saveData;
        save.loadLevel(26);
        Level template = save.level;
        save.loadLevel(40);
        assertEquals(40, save.level.levelId);
        // Level 26 serves as the template: 40, which is 14 levels past it, adds 4 s, and 33, which
        // is 7 past, adds 2 s.
        assertEquals(template.time + 4, save.level.time);
        // The total grows by 10 rounded down to a multiple of the nums length: with 4 entries, 10
        // / 4 * 4 = 8.
        assertEquals(template.total + 10 / template.nums.length * template.nums.length, save.level.total);
        save.loadLevel(33);
        assertEquals(template.time + 2, save.level.time);
        save.loadLevel(1);
        assertEquals(30, save.level.time);
    }

    @Test
    public void dailyVisitPostsChannelAndVersionAndKeepsTheAnswer() throws Exception {
        Play.startToMap();
        List<String> requests = new ArrayList<>();
        ServerSocket server = Play.serve(200, "{\"gold_login\":\"77\",\"show_zan\":\"false\"}", null, requests);
        try {
            Play.game().saveData.props.putString("asay_server", Play.url(server));
            Play.game().saveData.props.remove("net_day");
            // Removing net_day makes a visit due, and showing the map then sends it.
            assertTrue(Play.game().visitor.needsVisit());
            MapTest.showMap();
            // The visit's JSON answer is taken into config, so gold_login reads 77 once the POST
            // has been answered.
            assertTrue(AndroidHost.runUntil(() -> Play.game().config.getInteger("gold_login") == 77, 10));
            assertTrue(requests.get(0).startsWith("POST "));
            assertTrue(requests.get(0).contains("\"channel\":\"android\""));
            assertTrue(requests.get(0).contains("\"version\":\"1.0.2\""));
            assertFalse(Play.game().visitor.needsVisit());
            assertFalse(Play.game().config.getBoolean("show_zan"));
            // The visit day is stored as the device's today in DateUtils form, which turns
            // needsVisit off.
            assertEquals(DateUtils.format(new Date()), Play.game().saveData.props.getString("net_day"));
        } finally {
            server.close();
        }
    }

    @Test
    public void dailyVisitStoresNothingWhenTheServerFails() throws Exception {
        Play.startToMap();
        ServerSocket server = Play.serve(500, "{\"gold_login\":\"77\"}", null, new ArrayList<>());
        try {
            Play.game().saveData.props.putString("asay_server", Play.url(server));
            Play.game().saveData.props.remove("net_day");
            MapTest.showMap();
            AndroidHost.runUntil(() -> false, 1);
            assertTrue(Play.game().visitor.needsVisit());
            // After a 500 answer nothing is stored: a visit is still due and gold_login keeps 50.
            assertEquals(50, Play.game().config.getInteger("gold_login"));
        } finally {
            server.close();
        }
    }

    @Test
    public void backTwiceWithinASecondExitsAfterATip() {
        Play.startToMap();
        Play.key(Keys.BACK);
        AndroidHost.frame();
        assertNotNull(Play.label("再按一次退出游戏"));
        assertFalse(Play.controller.get().isFinishing());
        Play.key(Keys.BACK);
        AndroidHost.frame();
        // The first Back only shows the press-again tip; the second, one frame later, finishes the
        // activity.
        assertTrue(Play.controller.get().isFinishing());
    }

    @Test
    public void starsFollowTheBarsCountAgainstTheTargets() {
        Play.startToMap();
        Play.game().saveData.unlockedLevel = 3;
        GameScreen screen = PlayTest.startLevel(3);
        for (int stars = 3; stars >= 1; stars--) {
            // Level 3 is started only to have a game screen; the score lands on the level loaded
            // into the save, not on the one the screen started.
            Play.game().saveData.loadLevel(10 + stars);
            int total = Play.game().saveData.level.total;
            screen.remainingTime = 0;
            // Collected stars are the total, 1.5 times it and twice it for 1, 2 and 3 stars; with
            // a total of 15 that is 15, 22 and 30, since 15 * 3 / 2 rounds down.
            screen.hud.starBar.collected = new int[] {total, total * 3 / 2, 2 * total}[stars - 1];
            // Creating the win window alone stores the score, with the clock already at 0.
            new WinWindow(screen);
            assertEquals(stars, Play.game().saveData.getScore(10 + stars));
        }
    }

    @Test
    public void wheelRerollsItsRareSlotsAndPaysTheSlotItStopsOn() {
        Play.startToMap();
        Play.game().saveData.loadLevel(2);
        // Slot 2 and then 5 are rolled again, so the third roll, slot 3, stands: 30 gold.
        int[] rolls = {1, 4, 2};
        Play.game().random = new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                // Returns the listed values in order whatever the bound, so the spin is fixed.
                return rolls[next++];
            }
        };
        int gold = Play.game().saveData.getGold();
        LuckyWheelDialog wheel = new LuckyWheelDialog();
        Play.stage().showGroup(wheel);
        AndroidHost.run(0.6f);
        Play.tap(wheel.spinButton);
        // The value 2 gives slot 3, since rollResult counts slots from 1.
        assertEquals(3, wheel.rollResult);
        assertTrue(AndroidHost.runUntil(() -> Play.find(RewardWindow.class) != null, 10));
        assertEquals(gold + 30, Play.game().saveData.getGold());
    }
}
