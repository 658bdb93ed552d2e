package com.badlogic.gdx.graphics;

import android.app.Activity;

import com.badlogic.gdx.LifecycleListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;
import com.umeng.analytics.MobclickAgent.UMAnalyticsConfig;

import java.util.HashMap;

/**
 * Umeng analytics.
 */
public final class UmengAnalytics extends GameHolder implements LifecycleListener, StatsListener {

    private Activity activity;

    /**
     * Starts the Umeng SDK with the channel and key from the settings.
     */
    public UmengAnalytics(Activity activity) {
        this.activity = activity;

        // Both the channel and the key come from the game settings.
        String channelId = game.config.getChannel();
        String key = game.config.getString("umeng_key");

        MobclickAgent.startWithConfigure(
                new UMAnalyticsConfig(this.activity, key, channelId, EScenarioType.E_UM_GAME, true));
        MobclickAgent.setDebugMode(false);

        // enable track encrypt
        MobclickAgent.enableEncrypt(true);

        // disable check phone device feature
        MobclickAgent.setCheckDevice(false);

        // 3 * 60 * 1000 = 180000 ms, which is three minutes.
        MobclickAgent.setSessionContinueMillis(3 * 60 * 1000);

        // Opens a session immediately instead of waiting for the next lifecycle resume.
        resume();
    }

    /**
     * Event: Counting
     */
    @Override
    public void logEvent(String eventName) {
        MobclickAgent.onEvent(activity, eventName);
    }

    @Override
    public void logEvent(String eventName, Object value) {
        // The single value goes under key "pa" via String.valueOf, so null is sent as the text
        // "null".
        HashMap<String, String> map = new HashMap<String, String>(1);
        map.put("pa", String.valueOf(value));
        MobclickAgent.onEvent(activity, eventName, map);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void pause() {
        MobclickAgent.onPause(activity);
    }

    @Override
    public void resume() {
        MobclickAgent.onResume(activity);
    }

}
