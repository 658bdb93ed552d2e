package com.badlogic.gdx.graphics;

/**
 * Receives the ad events that VideoAdController forwards; onAdClosed also fires on video pause and
 * resume.
 */
public interface AdProvider {
	void onAdLoaded();

	void onAdShown();

	void onAdClosed();
}
