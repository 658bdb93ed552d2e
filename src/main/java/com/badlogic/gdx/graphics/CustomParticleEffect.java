/*
 * Particle effect whose textures are fetched by path from GameAssets.assetCache rather than loaded
 * directly from the file.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * 粒子贴图通过游戏的资源缓存加载
 */
public final class CustomParticleEffect extends ParticleEffect {
    @Override
    protected final Texture loadTexture(FileHandle file) {
        return GameAssets.assetCache.loadTexture(file.path());
    }
}
