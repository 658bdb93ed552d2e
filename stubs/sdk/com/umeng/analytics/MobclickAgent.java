// Stand-in for Umeng's MobclickAgent (no registry serves the SDK): keeps the started config, its
// settings, whether a session is open (onResume to onPause) and every event sent, for a caller to
// read. Nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    public static UMAnalyticsConfig config;
    public static boolean debugMode;
    public static boolean encrypt;
    public static boolean checkDevice;
    public static long sessionContinueMillis;
    public static boolean sessionActive;
    /** Each event as its id, followed by its values where it had any, e.g. "g_st{pa=3}". */
    public static final List<String> events = new ArrayList<>();

    public enum EScenarioType {
        E_UM_GAME
    }

    public static final class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channelId;
        public final EScenarioType scenarioType;
        public final boolean crashEnable;

        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType scenarioType,
                boolean crashEnable) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
            this.scenarioType = scenarioType;
            this.crashEnable = crashEnable;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void setCheckDevice(boolean check) {
        checkDevice = check;
    }

    /**
     * The interval is only stored and onResume ignores it, while Umeng's agent counts a return
     * within this interval as the same session.
     */
    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void onResume(Context context) {
        sessionActive = true;
    }

    public static void onPause(Context context) {
        sessionActive = false;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        events.add(eventId + values);
    }
}
