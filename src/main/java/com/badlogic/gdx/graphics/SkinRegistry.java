/*
 * Skin that starts with a default font, label style and texture plus white and black drawables,
 * and loads missing images on demand. The getOrLoad methods ask EnhancedAssetManager.loadTexture
 * for any name the skin lacks and then look the name up. getOrCreateNinePatch builds on that
 * lookup and stores its nine-patch under the same name.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Logger;

public final class SkinRegistry extends Skin {
    private EnhancedAssetManager missingHandler;
    /**
     * Level NONE silences this class's debug and info messages.
     */
    private Logger logger = new Logger("SkinEnhance", Logger.NONE);

    public SkinRegistry(EnhancedAssetManager m) {
        missingHandler = m;
        BitmapFont font = new BitmapFont();
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.BLACK);
        add("default", font);
        add("default", labelStyle);
        // 创建一个白色像素的贴图作为TextureRegionDrawable
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGB888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        TextureRegionDrawable d = new TextureRegionDrawable(new TextureRegion(texture));
        this.add("white", d, Drawable.class);
        // The black drawable is the same white texture tinted by newDrawable.
        this.add("black", newDrawable(d, Color.BLACK), Drawable.class);
        add("default", texture, Texture.class);
    }

    public final Drawable getOrLoadDrawable(String name) {
        if (has(name, Drawable.class)) {
            logger.debug("has Drawable:" + name);
        } else {
            logger.info("don't has Drawable:" + name);
            // The lookup below needs loadTexture to have registered the name; Skin.getDrawable
            // throws when nothing is registered under it.
            missingHandler.loadTexture(name);
        }
        return getDrawable(name);
    }

    public final NinePatchDrawable getOrCreateNinePatch(String name, int left, int right, int top, int bottom) {
        Drawable drawable = getOrLoadDrawable(name);
        if (!(drawable instanceof NinePatchDrawable)) {
            // Any drawable that is not a nine-patch must be a TextureRegionDrawable for this cast.
            NinePatch ninePatch = new NinePatch(((TextureRegionDrawable) drawable).getRegion(), left, right, top, bottom);
            NinePatchDrawable d = new NinePatchDrawable(ninePatch);
            // Replaces the plain drawable under the name, so later calls return this nine-patch
            // and ignore new inset values.
            this.add(name, d, Drawable.class);
            logger.info("addNinePatchDrawable:" + name);
            drawable = d;
        }
        return (NinePatchDrawable) drawable;
    }

    public final void addAnimation(String key, Animation a) {
        // The first animation added under a key is kept, and later ones are ignored.
        if (!this.has(key, Animation.class)) {
            this.add(key, a, Animation.class);
        }
    }

    public final void addLabelStyle(String key, BitmapFont f, Color c) {
        // Unlike addAnimation, this replaces any style already under the key.
        this.add(key, new Label.LabelStyle(f, c), Label.LabelStyle.class);
    }

    public final TextureRegion getOrLoadRegion(String key) {
        if (has(key, TextureRegion.class)) {
            logger.debug("has Region:" + key);
        } else {
            logger.info("don't has Region:" + key);
            missingHandler.loadTexture(key);
        }
        return getRegion(key);
    }

}
