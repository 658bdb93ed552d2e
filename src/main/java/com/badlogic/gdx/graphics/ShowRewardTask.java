/*
 * Runs after showRedPacketLater's one-second delay and opens a HongbaoDialog for the value as a
 * modal panel over a dimming mask.
 */
package com.badlogic.gdx.graphics;

final class ShowRewardTask implements Runnable {
	private GameStage stage;
	private int value;

	ShowRewardTask(GameStage chapterPage, int number) {
		stage = chapterPage;
		value = number;
	}

	@Override
	public final void run() {
		HongbaoDialog dialog = new HongbaoDialog(value);
		stage.showGroup(dialog);
	}
}
