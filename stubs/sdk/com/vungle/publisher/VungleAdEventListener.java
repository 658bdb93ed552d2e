// Stand-in for Vungle's VungleAdEventListener: told of a placement's availability and of each play.
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdAvailabilityUpdate(String placementId, boolean adAvailable);

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean complete, boolean didDownload);

    void onUnableToPlayAd(String placementId, String reason);
}
