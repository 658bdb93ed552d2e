package com.badlogic.gdx.graphics;

public final class VideoAdController extends GameHolder {
	private AdProvider provider;
	public boolean rewardReady = false;
	/**
	 * Starts true, so grantVideoReward pays gold before either video offer has been played.
	 */
	private boolean goldReward = true;

	public final void loadInterstitial() {
			if (this.provider != null) {
				this.provider.loadInterstitial();
			}
	}

	public final void setProvider(AdProvider provider) {
		this.provider = provider;
	}

	public final void showInterstitial() {
		game.sdkHelper.statistics.logEvent("ad_f");
		if (game.config.getBoolean("ad_tip")) {
			game.mainStage.showTip("即将进入广告");
		}
		if (this.provider != null) {
			this.provider.showInterstitial();
		}
	}

	/**
	 * Both offers end in playVideo; only the logged key and goldReward differ.
	 */
	public final void playSkipVideo() {
		this.goldReward = false;
		game.sdkHelper.statistics.logEvent("v_d");
		if (this.provider != null) {
			this.provider.playVideo();
		}
	}

	public final void playGoldVideo() {
		this.goldReward = true;
		game.sdkHelper.statistics.logEvent("v_g");
		if (this.provider != null) {
			this.provider.playVideo();
		}
	}

	/**
	 * After the gold offer it shows the gold_video reward. After the skip offer it adds one to the
	 * td counter and refreshes the panels instead.
	 */
	public final void grantVideoReward() {
		game.sdkHelper.statistics.logEvent("v_give");
		if (this.goldReward) {
			int i = game.config.getInteger("gold_video");
			this.game.mainStage.showReward("tg", i);
		} else {
			this.game.saveData.addCounter("td", 1);
			this.game.mainStage.refreshPanels();
		}
	}

}
