/*
 * Answers property lookups from a primary source first and from a bundled config file second,
 * returning false, 0 or null when neither has the key. The fallback file is res/z/mt.zz on Android
 * and res/z/mi.zz on every other platform. A separate global JSON, res/z/g.zz, is loaded alongside
 * it and read by SaveData.loadLevel for per-level settings.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue;

public final class FallbackPreferences extends GameHolder implements PropertySource {
	private PropertySource primary;
	private final PropertiesConfig fallback;
	public final JsonValue globalConfig;

	public FallbackPreferences(PropertySource primarySource) {
		primary = primarySource;
		String jsonName = "mi.zz";
		boolean isAndroid = Gdx.app.getType() == ApplicationType.Android;
		if (isAndroid) {
			jsonName = "mt.zz";
		} else if (GameAssets.isDesktop()) {
			jsonName = "mi.zz";
		}

		fallback = ConfigLoader.loadConfig(Gdx.files.internal("res/z/" + jsonName));
		globalConfig = ConfigLoader.loadJson(Gdx.files.internal("res/z/g.zz"));
	}

	/**
	 * Goes through game.config, which MainGame sets to this object, so the channel also follows
	 * the primary-then-fallback lookup.
	 */
	public final String getChannel() {
		return game.config.getString("channel");
	}

	@Override
	public final boolean contains(String key) {
		return primary.contains(key) || fallback.contains(key);
	}

	@Override
	public final boolean getBoolean(String key) {
		return primary.contains(key)
			? primary.getBoolean(key)
			: (fallback.contains(key) ? fallback.getBoolean(key) : false);
	}

	@Override
	public final int getInteger(String key) {
		return primary.contains(key)
			? primary.getInteger(key)
			: (fallback.contains(key) ? fallback.getInteger(key) : 0);
	}

	@Override
	public final String getString(String key) {
		return primary.contains(key)
			? primary.getString(key)
			: (fallback.contains(key) ? fallback.getString(key) : null);
	}


}
