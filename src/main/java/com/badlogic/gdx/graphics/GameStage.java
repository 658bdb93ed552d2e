/*
 * Root scene2d stage that swaps whole screens behind a black mask, stacks modal panels over pooled
 * dimming masks, and shows floating tips. A screen switch runs fadeInMask, then a Runnable that
 * clears the stage, adds the new screen and calls fadeOutMask. showGroup and hideLastImage pair
 * up: each showGroup pushes a mask onto shownImages, and each hideLastImage pops the newest one
 * back into freeImages. The back key is caught at construction and handled by ExitOnDoubleBack
 * once addBackListener is called.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.LinkedList;

public final class GameStage extends Stage {
	public GameScreen gameScreen;
	public ChoiceScreen choiceScreen;
	private IntroScreen intro;
	private Image mask;
	private LinkedList<Image> freeImages = new LinkedList<>();
	private LinkedList<Image> shownImages = new LinkedList<>();
	private BackKeyListener backListener = new ExitOnDoubleBack(this);
	/**
	 * Read at construction, so MainGame's constructor must already have run.
	 */
	MainGame game = MainGame.instance;

	public GameStage(Viewport viewport, Batch batch) {
		super(viewport, batch);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Starts the mask at alpha 0.4 and brings it to full black in 0.3 s before the callback runs.
	 * The callback's clearPanels removes the mask, which is why fadeOutMask adds it again.
	 */
	private void fadeInMask(Runnable finishCallback) {
		if (mask == null) {
			mask = new Image(GameAssets.skin, "black");
			WidgetFactory.setDefaultSize(mask);
			mask.setTouchable(Touchable.enabled);
		}

		mask.getColor().a = 0.4F;
		addActor(mask);
		SequenceAction action = Actions.sequence(
			Actions.fadeIn(0.3F),
			Actions.run(finishCallback)
		);
		mask.addAction(action);
	}

	/**
	 * Each call makes a new touchable mask at alpha 0.55, so it dims what lies beneath it and
	 * takes its touches.
	 */
	public static Image createMask() {
		Image image = new Image(GameAssets.skin, "black");
		WidgetFactory.setDefaultSize(image);
		image.setTouchable(Touchable.enabled);
		image.getColor().a = 0.55F;
		return image;
	}

	public final void showDebugOverlay() {
		if (GameAssets.isDesktop()) {
			game.overlayStage.init();
		}

	}

	public final void showRedPacketLater(int value) {
		addAction(Actions.delay(1.0F, Actions.run(new ShowRewardTask(this, value))));
	}

	/**
	 * The mask is added before the panel so it sits directly below it; masks come from freeImages
	 * newest first, or else from createMask.
	 */
	public final void showGroup(Group panel) {
		Image mask;
		if (freeImages.isEmpty()) {
			mask = createMask();
		} else {
			mask = freeImages.pollLast();
		}

		addActor(mask);
		shownImages.addLast(mask);
		addActor(panel);
		if (panel instanceof Callback) {
			((Callback) panel).onReady();
		}

	}

	public final void showTip(String str) {
		if (str != null && !str.equals("")) {
			Label label = GameAssets.widgets.label(str, "tip30");
			label.setPosition(GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 50, Align.center);
			addActor(label);
			// The label starts 50 px below center, rises to center in 0.5 s, holds for 1 s, fades
			// out over 0.5 s and then removes itself.
			SequenceAction action = Actions.sequence(
				Actions.moveBy(0.0F, 50.0F, 0.5F, Interpolation.sineOut),
				Actions.delay(1.0F),
				Actions.fadeOut(0.5F),
				Actions.removeActor()
			);
			label.addAction(action);
		}
	}

	public final void showReward(String type, int value) {
		RewardWindow window = new RewardWindow(type, value);
		showGroup(window);
	}

	public final void showChoiceScreen() {
		fadeInMask(new ShowFirstPanel(this));
	}

	public final void showGameScreen() {
		fadeInMask(new ShowSecondPanel(this));
	}

	public final void fadeOutMask() {
		if (mask == null) {
			mask = new Image(GameAssets.skin, "black");
			WidgetFactory.setDefaultSize(mask);
			mask.setTouchable(Touchable.enabled);
		}

		mask.getColor().a = 1.0F;
		addActor(mask);
		SequenceAction act = Actions.sequence(
			Actions.fadeOut(0.4F),
			Actions.removeActor()
		);
		mask.addAction(act);
	}

	/**
	 * Masks shown at this point leave along with the root's children and are not returned to
	 * freeImages.
	 */
	public final void clearPanels() {
		gameScreen = null;
		choiceScreen = null;
		intro = null;
		getRoot().clearChildren();
		shownImages.clear();
	}

	public final void refreshPanels() {
		if (gameScreen != null) {
			gameScreen.refreshPanels();
		}

		if (choiceScreen != null) {
			choiceScreen.refreshHud();
		}

	}

	public final void hideLastImage() {
		if (!shownImages.isEmpty()) {
			Image image = shownImages.pollLast();
			image.remove();
			freeImages.addLast(image);
		}

	}

	public final boolean hasShownImages() {
		return !shownImages.isEmpty();
	}

	public final void addBackListener() {
		addListener(backListener);
	}

}
