/*
 * Loads a texture atlas normally, then registers each region in GameAssets.skin as a TextureRegion
 * and a Drawable under a path-like key. Code that asks for a loose image path then gets the atlas
 * region instead.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public final class SkinTextureAtlasLoader
  extends TextureAtlasLoader {
    public SkinTextureAtlasLoader(FileHandleResolver resolver){
        super(resolver);
    }

    public final TextureAtlas load(AssetManager assetManager,
                                   String fileName, FileHandle file,
                                   TextureAtlasParameter parameter) {
        TextureAtlas atlas = super.load(assetManager, fileName, file, parameter);
        Array<AtlasRegion> regions = atlas.getRegions();
        // Keys sit beside the atlas file: region "btn" in "ui/main.atlas" becomes "ui/btn.png".
        String path = file.parent().path() + "/";
        int size = regions.size;
        AtlasRegion r;
        String key;
        for (int i = 0; i < size; i++) {
            r = regions.get(i);
            key = r.name;
            // An index other than -1 means several regions share a name and would collide as keys,
            // so loading fails.
            if (r.index != -1) {
                throw new RuntimeException("不允许atlas中存在同名小图。");
            }
            key = path + key+".png";
            GameAssets.skin.add(key, r, TextureRegion.class);
            GameAssets.skin.add(key, new TextureRegionDrawable(r), Drawable.class);
        }
        return atlas;
    }
}
