/*
 * Carries texture data and an optional target texture from loadAsync to loadSync.
 */
package com.badlogic.gdx.graphics;

public final class TextureHolder {
    TextureData textureData;
    Texture texture;
}
