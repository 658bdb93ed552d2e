package com.badlogic.gdx.graphics;

/**
 * The ad services that VideoAdController calls: load and show an interstitial, and play the rewarded
 * video, which both video offers share.
 */
public interface AdProvider {
	void loadInterstitial();

	void showInterstitial();

	void playVideo();
}
