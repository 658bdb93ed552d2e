package com.badlogic.gdx.graphics;

public final class VideoAdController extends GameHolder {
	private AdProvider listener;
	public boolean rewardReady = false;
	/**
	 * Starts true, so grantGold pays out before any pause or resume notification arrives.
	 */
	private boolean videoPlaying = true;

	public final void notifyAdLoaded() {
			if (this.listener != null) {
				this.listener.onAdLoaded();
			}
	}

	public final void setListener(AdProvider listener) {
		this.listener = listener;
	}

	public final void notifyAdShown() {
		game.sdkHelper.statistics.logEvent("ad_f");
		if (game.config.getBoolean("ad_tip")) {
			game.mainStage.showTip("即将进入广告");
		}
		if (this.listener != null) {
			this.listener.onAdShown();
		}
	}

	/**
	 * Pause and resume both end in onAdClosed; only the logged key and videoPlaying differ.
	 */
	public final void notifyVideoPaused() {
		this.videoPlaying = false;
		game.sdkHelper.statistics.logEvent("v_d");
		if (this.listener != null) {
			this.listener.onAdClosed();
		}
	}

	public final void notifyVideoResumed() {
		this.videoPlaying = true;
		game.sdkHelper.statistics.logEvent("v_g");
		if (this.listener != null) {
			this.listener.onAdClosed();
		}
	}

	/**
	 * While playing, it reports the gold_video preference. Otherwise it adds one to the td counter
	 * and flushes the reporter instead.
	 */
	public final void grantGold() {
		game.sdkHelper.statistics.logEvent("v_give");
		if (this.videoPlaying) {
			int i = game.config.getInteger("gold_video");
			this.game.mainStage.showMessage("tg", i);
		} else {
			this.game.saveData.addCounter("td", 1);
			this.game.mainStage.refreshPanels();
		}
	}

}
