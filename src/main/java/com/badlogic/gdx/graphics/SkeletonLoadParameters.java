/*
 * Options for SkeletonLoader; scale is passed to SkeletonJson before the skeleton is read.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetLoaderParameters;

import com.esotericsoftware.spine.SkeletonData;

public final class SkeletonLoadParameters extends AssetLoaderParameters<SkeletonData> {
	public float scale = 1.0F;
	public String atlasName = null;
}
