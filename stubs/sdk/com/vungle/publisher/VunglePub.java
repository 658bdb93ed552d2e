// Stand-in for Vungle's VunglePub (no registry serves the SDK): init reports success on the main
// thread; loadAd makes a placement playable and tells the listeners; playAd plays it through at once,
// complete, and uses it up. Nothing is fetched or shown.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final List<VungleAdEventListener> listeners = new ArrayList<>();
    private final Set<String> placements = new HashSet<>();
    private final Set<String> loaded = new HashSet<>();
    private final AdConfig globalAdConfig = new AdConfig();
    private boolean paused;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String[] placementIds, final VungleInitListener listener) {
        placements.addAll(Arrays.asList(placementIds));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    /**
     * The ad is loaded at once and the listeners are told on the caller's thread, while Vungle's
     * SDK downloads the ad and reports availability later.
     */
    public void loadAd(String placementId) {
        if (!placements.contains(placementId)) {
            for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                l.onUnableToPlayAd(placementId, "placement not registered at init");
            }
            return;
        }
        loaded.add(placementId);
        for (VungleAdEventListener l : new ArrayList<>(listeners)) {
            l.onAdAvailabilityUpdate(placementId, true);
        }
    }

    public boolean isAdPlayable(String placementId) {
        return loaded.contains(placementId);
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void playAd(String placementId, AdConfig config) {
        if (!loaded.remove(placementId)) {
            for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                l.onUnableToPlayAd(placementId, "no ad loaded");
            }
            return;
        }
        // Start and end are both reported at once on the caller's thread, and config is ignored,
        // while Vungle's SDK reports them as its full-screen ad opens and closes.
        for (VungleAdEventListener l : new ArrayList<>(listeners)) {
            l.onAdStart(placementId);
        }
        for (VungleAdEventListener l : new ArrayList<>(listeners)) {
            l.onAdEnd(placementId, true, false);
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
