/*
 * Extends AssetManager with custom texture, atlas and TrueType font loaders, a blocking texture
 * getter and extension-based loading. It also holds a queue of tasks that are released when
 * loading finishes. queueAfterLoad adds a task and clears ready. While ready is false, each call
 * to updateAndRunPending advances loading, and once update reports that everything is loaded, it
 * posts every queued task.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.utils.Logger;

import java.util.ArrayList;

/**
 * An AssetManager that auto load texture and detects when all
 * pending assets are loaded and call a callback. 
 *
 */
public final class EnhancedAssetManager extends AssetManager {
    
    private Logger logger = new Logger("AssetManagerEnhance", Logger.ERROR);
    
    /**
     * True when no completion tasks are waiting to be released; only queueAfterLoad sets it to
     * false.
     */
    private boolean ready = true; 
    
    private ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>(2);

    public EnhancedAssetManager() {
        super();
        setLoader(Texture.class, new EncryptedTextureLoader(getFileHandleResolver()));
        setLoader(TextureAtlas.class, new SkinTextureAtlasLoader(getFileHandleResolver()));

        // font
        setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(getFileHandleResolver()));
        // Only names ending in ".ttf" use the FreeType loader; other BitmapFont files keep the
        // default loader.
        setLoader(BitmapFont.class, "ttf", new FreetypeFontLoader(getFileHandleResolver()));
    }

    public Texture loadTexture (String fileName) {
        if (isLoaded(fileName, Texture.class)) {
            return get(fileName, Texture.class);
        } else {
            load(fileName, Texture.class);
            // finishLoading blocks until every queued asset is loaded, not just this texture, so
            // calling this during a load can stall the frame.
            finishLoading();
            return get(fileName, Texture.class);
        }
    }
    
    public void updateAndRunPending() {
        if (!ready) {
            logger.debug("updateLoad.");
            ready = update();
            if (ready) {
                if (!pendingTasks.isEmpty()) {
                    for (Runnable task : pendingTasks) {
                        // The tasks are posted to run on a later frame rather than called here, so
                        // a task that queues more tasks cannot change the list while it is being
                        // iterated.
                        Gdx.app.postRunnable(task);
                    }
                    pendingTasks.clear();
                }
            }
        }
    }
    
    /**
     * Execute a task after currently loading assets are loaded.
     */
    public void queueAfterLoad(Runnable task) {
        pendingTasks.add(task);
        ready = false;
    }
    
    /**
     * Adds a task without starting a new load; it runs when the next pending load finishes.
     */
    public void addPendingTask(Runnable task) {
        // Because ready is left unchanged, the task waits until a later queueAfterLoad restarts
        // the update cycle.
        pendingTasks.add(task);
    }
    
    public void loadByExtension(String path) {
        // The checks are case-sensitive, and any other extension is ignored without loading
        // anything.
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            super.load(path, Texture.class);
        } else if (path.endsWith(".atlas")) {
            super.load(path, TextureAtlas.class);
        }
    }
    
    public void loadSound(String fileName) {
        super.load(fileName, Sound.class);
    }
    
    
}
