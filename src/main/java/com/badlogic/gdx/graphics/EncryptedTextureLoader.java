/*
 * Asynchronous texture loader that accepts images whose first two bytes are the FIRST_MAGIC and
 * SECOND_MAGIC markers and rebuilds their header and footer bytes before decoding. loadAsync reads
 * and repairs the bytes, decodes them to a Pixmap and prepares the texture data in holder.
 * loadSync then builds or reloads the Texture from holder and registers it in GameAssets.skin as a
 * region and a drawable under the file name. The two calls share state only through holder, so for
 * one asset they must run in that order.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public final class EncryptedTextureLoader
  extends AsynchronousAssetLoader<Texture, TextureParameter> {

    /**
     * Written over the first PNG_HEADER.length bytes of a marked .png.
     */
    private static byte[] PNG_HEADER = {
      (byte) 0x89, (byte) 0x50, (byte) 0x4E, (byte) 0x47,
      (byte) 0x0D, (byte) 0x0A, (byte) 0x1A, (byte) 0x0A,
      (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x0D,
      (byte) 0x49, (byte) 0x48, (byte) 0x44, (byte) 0x52};

    /**
     * Written over the last PNG_FOOTER.length bytes of a marked .png.
     */
    private static byte[] PNG_FOOTER = {
      (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
      (byte) 0x49, (byte) 0x45, (byte) 0x4E, (byte) 0x44,
      (byte) 0xAE, (byte) 0x42, (byte) 0x60, (byte) 0x82};

    private static byte[] JPG_HEADER = {
      (byte) 0xFF, (byte) 0xD8};

    private static byte[] JPG_FOOTER = {
      (byte) 0xFF, (byte) 0xD9};

    /**
     * A file counts as marked only when bytes 0 and 1 equal these two values; other files pass
     * through unchanged.
     */
    private static byte FIRST_MAGIC = 0x01;
    private static byte SECOND_MAGIC = 0x02;

    private TextureHolder holder = new TextureHolder();

    public EncryptedTextureLoader(FileHandleResolver resolver){
        super(resolver);
    }

    public final Array<com.badlogic.gdx.assets.AssetDescriptor> getDependencies(
      String fileName, FileHandle file, TextureParameter parameters) {
        // Null tells AssetManager there are no dependencies.
        return null;
    }

    public final void loadAsync(AssetManager manager, String fileName, FileHandle file,
                                TextureParameter parameters) {
        // Prebuilt texture data from the parameters is used as is, and the file is not read.
        if (parameters != null && parameters.textureData != null) {
            holder.textureData = parameters.textureData;
            holder.texture = parameters.texture;
        } else {
            holder.texture = null;
            Pixmap.Format format = null;
            boolean useMipMaps = false;
            if (parameters != null) {
                format = parameters.format;
                useMipMaps = parameters.genMipMaps;
                holder.texture = parameters.texture;
            }
            byte[] bytes;
            int length;
            if (file == null) {
                holder.textureData = null;
            } else {
                length = (int) file.length();
                bytes = file.readBytes();
                // 以0x01 0x02开头的图片被替换了文件头和文件尾，这里还原
                if (file.name().endsWith(".png")) {
                    // Requiring more than PNG_HEADER.length + PNG_FOOTER.length bytes keeps the
                    // restored header and footer from overlapping.
                    if (bytes[0] == FIRST_MAGIC && bytes[1] == SECOND_MAGIC && bytes.length > PNG_HEADER.length + PNG_FOOTER.length) {
                        for (int i = 0; i < PNG_HEADER.length; i++) {
                            bytes[i] = PNG_HEADER[i];
                        }
                        int index = bytes.length - PNG_FOOTER.length;
                        for (int i = 0; i < PNG_FOOTER.length; i++) {
                            bytes[index + i] = PNG_FOOTER[i];
                        }
                        // Besides the header and footer, one byte inside the data, indexed by
                        // PNG_HEADER[1], is XORed back with that same value.
                        bytes[PNG_HEADER[1]] ^= PNG_HEADER[1];
                    }
                } else if (file.name().endsWith(".jpg")) {
                    if (bytes[0] == FIRST_MAGIC && bytes[1] == SECOND_MAGIC && bytes.length > 28) {
                        for (int i = 0; i < JPG_HEADER.length; i++) {
                            bytes[i] = JPG_HEADER[i];
                        }
                        int index = bytes.length - JPG_FOOTER.length;
                        for (int i = 0; i < JPG_FOOTER.length; i++) {
                            bytes[index + i] = JPG_FOOTER[i];
                        }
                    }
                }
                // The length comes from file.length(); the repair replaces bytes in place and
                // changes no length.
                Pixmap pixmap = new Pixmap(bytes, 0, length);
                holder.textureData = new FileTextureData(file, pixmap, format, useMipMaps);
            }
        }

        // Preparing here leaves loadSync only the texture creation or upload.
        if (!this.holder.textureData.isPrepared()) {
            this.holder.textureData.prepare();
        }
    }

    public final Texture loadSync(AssetManager manager, String fileName, FileHandle file,
                                  TextureParameter parameters) {

        Texture texture = null;
        if (holder == null) {
            texture = null;
        } else {
            texture = holder.texture;
            // A texture supplied in the parameters is reloaded with the new data instead of a new
            // one being built.
            if (texture != null) {
                texture.load(holder.textureData);
            } else {
                texture = new Texture(holder.textureData);
            }

            if (parameters != null) {
                texture.setFilter(parameters.minFilter, parameters.magFilter);
                texture.setWrap(parameters.wrapU, parameters.wrapV);
            }
            // Applied after the parameters, so every texture ends with Linear min and mag
            // filtering; the wrap modes from the parameters stay.
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            TextureRegion r = new TextureRegion(texture);
            // Registered under the asset file name, so skin lookups by that path find the region
            // and its drawable.
            GameAssets.skin.add(fileName, r, TextureRegion.class);
            GameAssets.skin.add(fileName, new TextureRegionDrawable(r), Drawable.class);
        }
        return texture;
    }

}
