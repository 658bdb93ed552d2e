/*
 * Builds the settings popup, with music and sound toggles and labels that open the studio's web
 * pages. Each toggle starts in the state currently stored in the game settings and turns that
 * setting on or off when switched. The close image and a click on the window itself both run
 * closeAndResume. Save data is written once the window is built.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public final class SettingsWindow extends GameActor implements Callback {

	public SettingsWindow() {
		setTransform(true);
		setOrigin(Align.center);

		GameAssets.skin.getOrCreateNinePatch("res/img/window/guoguan_bg.png", 408, 110, 200, 81);

		ActorBuilder b = new ActorBuilder(this);

		// The background takes touches itself, so a click on it does not reach the window as its
		// own target and does not close the window.
		b.addImage("res/img/window/guoguan_bg.png").size(540, 650).centerInParent().enableTouch();
		b.addLabel("更多设置", "title").placeCenter(318, 801).name("center_暂停");

		b.addImage("res/img/window/win_close.png").position(504, 777);
		b.addListener(new SoundClickListener() {

			@Override
			public void onClick(Actor actor) {
				closeAndResume();
			}
		});

		// a click on the window itself, outside its children, closes it
		addListener(new DebouncedClickListener() {

			@Override
			public void onClick(Actor actor) {
				// Only a click whose target is the window closes it; a click on a child leaves it
				// open.
				if (actor == SettingsWindow.this) {
					closeAndResume();
				}
			}
		});

		// music toggle
		ToggleButton musicTgl = new ToggleButton("res/img/com/but_music.png", "res/img/com/but_music2.png") {

			@Override
			protected void onSwitchedOn() {
				GameAssets.settings.resumeMusic();
			}

			@Override
			protected void onSwitchedOff() {
				GameAssets.settings.pauseMusic();
			}
		};
		// Set from the stored setting so the toggle shows the current state when the window opens.
		musicTgl.setOn(GameAssets.settings.isMusicEnabled());
		b.addActor(musicTgl).position(150, 180).autoName();

		// sound effect
		ToggleButton soundTgl = new ToggleButton("res/img/com/but_sound.png", "res/img/com/but_sound2.png") {

			@Override
			protected void onSwitchedOn() {
				//sound on
				GameAssets.settings.enableSound();
				// The touch sound plays after sound is enabled, so turning sound on is confirmed
				// by hearing it.
				GameAssets.settings.playSound("res/sound/com_touch.mp3");
			}

			@Override
			protected void onSwitchedOff() {
				//sound off
				GameAssets.settings.disableSound();
			}
		};
		soundTgl.setOn(GameAssets.settings.isSoundEnabled());
		b.addActor(soundTgl).position(361, 178).autoName();

		// studio links
		b.addLabel("出品 \nPixelBrook ", "but40").position(206, 605).autoName();
		// Clicking the credits label above opens the studio site in the system browser.
		b.addListener(new SoundClickListener() {

			@Override
			public void onClick(Actor actor) {
				Gdx.net.openURI("http://pixelbrook.example");
			}
		});

		b.addLabel("微博 \nPixelBrook ", "but40").position(93, 440).autoName();
		b.addListener(new SoundClickListener() {

			@Override
			public void onClick(Actor actor) {
				Gdx.net.openURI("http://weibo.com/pixelbrook");
			}
		});

		b.addLabel("twitter \nPixelBrook ", "but40").position(340, 440).autoName();
		b.addListener(new SoundClickListener() {

			@Override
			public void onClick(Actor actor) {
				Gdx.net.openURI("https://twitter.com/pixelbrook");
			}
		});

		game.saveData.save();
	}

	@Override
	public void onReady() {
		GameAssets.popIn(this);
	}

	/**
	 * Shared by the close image and the outside click: plays the pop-out and then hides the main
	 * stage's last image, in that order.
	 */
	public final void closeAndResume() {
		GameAssets.popOut(this);
		game.mainStage.hideLastImage();
	}

}
