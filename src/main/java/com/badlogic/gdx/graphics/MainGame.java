/*
 * Runs the application lifecycle. create builds the shared GameAssets statics, then the save data,
 * the config and two stages that share one viewport and batch. render acts and draws the main
 * stage, then the overlay, then advances asset loading. pause persists the save, and dispose
 * releases everything and nulls the statics.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

public final class MainGame implements ApplicationListener {
	public static MainGame instance;
	public DebugStage overlayStage;
	public GameStage mainStage;
	public SaveData saveData;
	public FallbackPreferences config;
	public GameSdk sdkHelper;
	public ServerVisitor visitor;
	private SpriteBatch batch;
	private UiThreadHost initCallback;
	public Random random = new Random();

	public MainGame() {
		// Set before create so that GameStage and other readers of instance find it.
		instance = this;
	}

	public final void setInitCallback(UiThreadHost callback) {
		initCallback = callback;
	}

	@Override
	public final void create() {
		ElapsedTimer gameTimer = new ElapsedTimer("Game create");
		ElapsedTimer assetTimer = new ElapsedTimer("Say init");
		Gdx.app.log("Gdx_Version", "1.9.4");
		GameAssets.screenWidth = 640;
		GameAssets.screenHeight = 1136;
		GameAssets.log = new Logger("Say", Logger.DEBUG);
		GameAssets.assetCache = new EnhancedAssetManager();
		GameAssets.skin = new SkinRegistry(GameAssets.assetCache);
		GameAssets.settings = new Settings(GameAssets.assetCache);
		GameAssets.widgets = new WidgetFactory(GameAssets.skin);
		GameAssets.instance = new GameAssets();
		assetTimer.logElapsed();
		visitor = new ServerVisitor();
		// Settings must exist before SaveData, whose load may call resumeMusic and enableSound;
		// config must follow saveData because it wraps saveData.props.
		saveData = new SaveData();
		config = new FallbackPreferences(saveData.props);
		sdkHelper = new GameSdk();
		StretchViewport viewport = new StretchViewport(GameAssets.screenWidth, GameAssets.screenHeight);
		batch = new SpriteBatch(1024);
		mainStage = new GameStage(viewport, batch);
		overlayStage = new DebugStage(viewport, batch);
		// The overlay stage sees input first, and the main stage gets whatever the overlay does
		// not handle.
		InputMultiplexer multi = new InputMultiplexer(overlayStage, mainStage);
		Gdx.input.setInputProcessor(multi);
		gameTimer.logElapsed();
		mainStage.clearPanels();
		mainStage.addActor(new IntroScreen());
		// Optional hook, called only after every object above is ready.
		if (initCallback != null) {
			initCallback.onFinished();
		}

	}

	@Override
	public final void dispose() {
		batch.dispose();
		mainStage.dispose();
		overlayStage.dispose();
		config = null;
		saveData = null;
		sdkHelper = null;
		instance = null;
		// Font entries are removed from the skin before it is disposed, so its dispose no longer
		// reaches them.
		GameAssets.skin.getAll(BitmapFont.class).clear();
		GameAssets.skin.dispose();
		GameAssets.assetCache.dispose();
		GameAssets.settings = null;
		GameAssets.widgets = null;
		GameAssets.skin = null;
		GameAssets.assetCache = null;
		GameAssets.log = null;
		GameAssets.instance = null;
	}

	@Override
	public final void pause() {
		saveData.save();
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void render() {
		float delta = Gdx.graphics.getDeltaTime();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mainStage.act(delta);
		mainStage.draw();
		overlayStage.act(delta);
		overlayStage.draw();
		GameAssets.assetCache.updateAndRunPending();
	}

	@Override
	public final void resize(int width, int height) {
		// Only the main stage is updated, but the overlay holds the same viewport object, so both
		// follow the new size.
		mainStage.getViewport().update(width, height);
	}


}
