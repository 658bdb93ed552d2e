/*
 * Exits the app when back is pressed twice within one second; a first press, or one after a longer
 * gap, only shows a tip through GameStage.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

final class ExitOnDoubleBack extends BackKeyListener {
	private GameStage stage;
	private long lastBackTime = 0L;

	ExitOnDoubleBack(GameStage gameStage) {
		super();
		stage = gameStage;
	}

	@Override
	public final void onBackPressed() {
		long now = System.currentTimeMillis();
		if (now - lastBackTime > 1000L) {
			lastBackTime = now;
			stage.showTip("再按一次退出游戏");
		} else {
			Gdx.app.exit();
		}

	}
}
