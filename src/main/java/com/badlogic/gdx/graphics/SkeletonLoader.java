/*
 * getDependencies resolves the atlas and keeps it in atlasFile. loadAsync takes that atlas from
 * the AssetManager and reads the skeleton JSON into skeletonData, using the optional scale, and
 * loadSync hands it back. The two fields carry one asset's state between these calls, so for each
 * asset they must run in that order.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;

import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Loads JSON skeleton data together with the .atlas file of the same base name, which it
 * declares as a dependency.
 */
public final class SkeletonLoader extends AsynchronousAssetLoader {
	private static Logger LOG = new Logger(
			"SkeletonDataLoader", Logger.DEBUG);
	private SkeletonData skeletonData;
	private FileHandle atlasFile;

	public SkeletonLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	public final Array getDependencies(String skelname, FileHandle file,
			AssetLoaderParameters parameters) {
		// For "spine/hero.json" the atlas path is "spine/hero.atlas".
		this.atlasFile = this.resolve(file.pathWithoutExtension() + ".atlas");
		Array deps = new Array();
		deps.add(new AssetDescriptor(this.atlasFile, TextureAtlas.class));
		return deps;
	}

	public final void loadAsync(AssetManager manager, String fileName,
			FileHandle file, AssetLoaderParameters parameters) {
		// Parameters must be a SkeletonLoadParameters or null, or the cast throws.
		SkeletonLoadParameters param = (SkeletonLoadParameters) parameters;
		LOG.debug("loadAsync :" + fileName);
		// AssetManager loads declared dependencies first, so the atlas is ready here.
		TextureAtlas atlas = manager.get(this.atlasFile.path(),
				TextureAtlas.class);
		SkeletonJson json = new SkeletonJson(atlas);
		if (param != null) {
			json.setScale(param.scale);
		}
		this.skeletonData = json.readSkeletonData(file);
	}

	public final Object loadSync(AssetManager manager, String fileName,
			FileHandle file, AssetLoaderParameters parameters) {
		LOG.debug("loadSync:生成skeletonData：" + fileName);
		// Nothing is built here; the skeleton was already read in loadAsync.
		return this.skeletonData;
	}
}
