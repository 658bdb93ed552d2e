/*
 * Runs when the mask is fully black: it clears the stage, shows a new ChoiceScreen, fades the mask
 * out and records the screen.
 */
package com.badlogic.gdx.graphics;

final class ShowFirstPanel implements Runnable {
	private GameStage stage;

	ShowFirstPanel(GameStage parent) {
		stage = parent;
	}

	@Override
	public final void run() {
		stage.clearPanels();
		ChoiceScreen panel = new ChoiceScreen();
		stage.addActor(panel);
		stage.fadeOutMask();
		stage.choiceScreen = panel;
	}
}
