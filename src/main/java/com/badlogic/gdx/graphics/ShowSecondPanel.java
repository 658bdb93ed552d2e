/*
 * Runs when the mask is fully black: it clears the stage, shows a new GameScreen, fades the mask
 * out and records the screen in gameScreen.
 */
package com.badlogic.gdx.graphics;

final class ShowSecondPanel implements Runnable {
	private GameStage stage;

	ShowSecondPanel(GameStage parent) {
		stage = parent;
	}

	@Override
	public final void run() {
		stage.clearPanels();
		GameScreen panel = new GameScreen();
		stage.addActor(panel);
		stage.fadeOutMask();
		stage.gameScreen = panel;
	}
}
