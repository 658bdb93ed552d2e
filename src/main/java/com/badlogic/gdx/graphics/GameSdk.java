/*
 * Holds the ad controller and the statistics reporter. getVersion asks the ScreenListener once one
 * is set and otherwise returns a fixed fallback version string.
 */
package com.badlogic.gdx.graphics;

public final class GameSdk extends GameHolder {
	public VideoAdController adController = new VideoAdController();
	public StatisticsReporter statistics = new StatisticsReporter();
	private ScreenListener versionInfo;

	public final String getVersion() {
		return versionInfo != null ? versionInfo.getVersion() : "1.0.2";

	}

	public final void setVersionInfo(ScreenListener versionInfo) {
		this.versionInfo = versionInfo;
	}

}
