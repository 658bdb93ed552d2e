/*
 * Holds the game's shared services in static fields and drives start-up loading. loadAll lists the
 * window, com and sound folders, queues every file found plus the role atlas and nine generated
 * fonts on assetCache, and then registers a callback. Once everything has loaded, that callback
 * builds the label styles in skin and preloads the dialog and fire animations. The static helpers
 * run the common slide and pop animations, measured from screenWidth and screenHeight. assetCache,
 * skin and the screen sizes must be set before loadAll or any helper is used.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Logger;

/**
 * Static holder for shared services, asset preloading and common show and hide animations.
 */
public class GameAssets {
  public static GameAssets instance;
  public static Logger log;
  public static Settings settings; // game settings
  public static SkinRegistry skin; // style registry
  public static EnhancedAssetManager assetCache; // asset manager, for loading stuff
  public static WidgetFactory widgets;
  /**
   * Read by the slide helpers and by EffectLayer to centre icons horizontally.
   */
  public static int screenWidth;
  public static int screenHeight;
  
  /**
   * Started in loadAll and logged in the after-load callback, so it covers the whole preload.
   */
  static ElapsedTimer preloadTimer;

  /**
   * Loader parameters for a white font, so label colours can tint it. Incremental generation
   * renders glyphs on demand, so no character set must be listed. Linear filtering keeps scaled
   * text smooth.
   */
  private static FreetypeFontLoader.FreeTypeFontLoaderParameter fontParameter(int size,String font) {
    FreeTypeFontGenerator.FreeTypeFontParameter p = new FreeTypeFontGenerator.FreeTypeFontParameter();
    p.size = size;
    p.color = Color.WHITE;
    p.incremental = true;
    p.magFilter = Texture.TextureFilter.Linear;
    p.minFilter = Texture.TextureFilter.Linear;
    // The loader parameter pairs the font file with these settings. The name later passed to load
    // is only a lookup key, which lets several sizes share one file.
    FreetypeFontLoader.FreeTypeFontLoaderParameter st = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    st.fontFileName = font;
    st.fontParameters = p;
    return st;
  }

  /**
   * Queues every asset needed at start. The styles are registered only in the callback, after
   * everything has loaded.
   */
  public static void loadAll() {
    preloadTimer = new ElapsedTimer("F preload");
    // Every file found is queued, so adding a file to the folder adds it to the preload.
    FileHandle[] files = Gdx.files.internal("res/img/window/").list();
    for (FileHandle file : files) {
      assetCache.loadByExtension(file.path());
    }
    FileHandle[] files1 = Gdx.files.internal("res/img/com/").list();
    for (FileHandle file : files1) {
      assetCache.loadByExtension(file.path());
    }
    assetCache.loadByExtension("res/img/role/roles.atlas");
    // Sounds go through their own call rather than loadByExtension.
    FileHandle[] soundsFile = Gdx.files.internal("res/sound/").list();

    for (FileHandle file : soundsFile) {
      assetCache.loadSound(file.path());
    }
    // All nine fonts below are generated from this one file.
    String font="res/img/choice/my.ttf";
    FreetypeFontLoader.FreeTypeFontLoaderParameter   size1 = fontParameter(20,font);
    FreetypeFontLoader.FreeTypeFontLoaderParameter size3 = fontParameter(30,font);
    FreetypeFontLoader.FreeTypeFontLoaderParameter size4 = fontParameter(40,font);
    FreetypeFontLoader.FreeTypeFontLoaderParameter size5 = fontParameter(50,font);
    FreetypeFontLoader.FreeTypeFontLoaderParameter size6 = fontParameter(60,font);

    // Keys follow the white<size>ttf pattern and are read back under the same names in the
    // callback.
    assetCache.load("white20ttf", BitmapFont.class, size1);
    assetCache.load("white30ttf", BitmapFont.class, size3);
    assetCache.load("white40ttf", BitmapFont.class, size4);
    assetCache.load("white50ttf", BitmapFont.class, size5);
    assetCache.load("white60ttf", BitmapFont.class, size6);

    // Unlike the white fonts, this font and the three button fonts bake a fill colour and border
    // into the glyphs, so their styles are registered with a null colour.
    FreeTypeFontGenerator.FreeTypeFontParameter size60 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    size60.size = 60;
    size60.color = Color.valueOf("f8f1d7");
    size60.borderWidth = 3;
    size60.borderColor=Color.valueOf("b01717");
    size60.incremental = true;
    size60.magFilter = Texture.TextureFilter.Linear;
    size60.minFilter = Texture.TextureFilter.Linear;
    FreetypeFontLoader.FreeTypeFontLoaderParameter bt = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    bt.fontFileName = font;
    bt.fontParameters = size60;
    assetCache.load("title60ttf", BitmapFont.class,bt);

    FreeTypeFontGenerator.FreeTypeFontParameter btn50tt = new FreeTypeFontGenerator.FreeTypeFontParameter();
    btn50tt.size = 50;
    btn50tt.color = Color.valueOf("faf5e5");
    btn50tt.borderWidth = 2;
    btn50tt.borderColor=Color.valueOf("087728");
    btn50tt.incremental = true;
    btn50tt.magFilter = Texture.TextureFilter.Linear;
    btn50tt.minFilter = Texture.TextureFilter.Linear;
    FreetypeFontLoader.FreeTypeFontLoaderParameter bt50 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    bt50.fontFileName = font;
    bt50.fontParameters = btn50tt;
    assetCache.load("but50ttf", BitmapFont.class,bt50);

    FreeTypeFontGenerator.FreeTypeFontParameter btn40tt = new FreeTypeFontGenerator.FreeTypeFontParameter();
    btn40tt.size = 40;
    btn40tt.color = Color.valueOf("faf5e5");
    btn40tt.borderWidth = 2;
    btn40tt.borderColor=Color.valueOf("087728");
    btn40tt.incremental = true;
    btn40tt.magFilter = Texture.TextureFilter.Linear;
    btn40tt.minFilter = Texture.TextureFilter.Linear;
    FreetypeFontLoader.FreeTypeFontLoaderParameter bt40 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    bt40.fontFileName = font;
    bt40.fontParameters = btn40tt;
    assetCache.load("but40ttf", BitmapFont.class,bt40);

    // Same fill as the 40 and 50 button fonts but a different border colour value.
    FreeTypeFontGenerator.FreeTypeFontParameter btn20tt = new FreeTypeFontGenerator.FreeTypeFontParameter();
    btn20tt.size = 20;
    btn20tt.color = Color.valueOf("faf5e5");
    btn20tt.borderWidth = 2;
    btn20tt.borderColor=Color.valueOf("028615");
    btn20tt.incremental = true;
    btn20tt.magFilter = Texture.TextureFilter.Linear;
    btn20tt.minFilter = Texture.TextureFilter.Linear;
    FreetypeFontLoader.FreeTypeFontLoaderParameter bt20 = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
    bt20.fontFileName = font;
    bt20.fontParameters = btn20tt;
    assetCache.load("but20ttf", BitmapFont.class,bt20);
    // Once loading is done, registers the fonts and label styles.
    assetCache.queueAfterLoad(new Runnable() {
      @Override
      public void run() {
        // These reads rely on the callback running only after the whole queue has loaded.
        BitmapFont fontSize20ttf = assetCache.get("white20ttf", BitmapFont.class);
        BitmapFont fontSize30 = assetCache.get("white30ttf", BitmapFont.class);
        BitmapFont fontSize40 = assetCache.get("white40ttf", BitmapFont.class);
        BitmapFont fontSize50 = assetCache.get("white50ttf", BitmapFont.class);
        BitmapFont fontSize60 = assetCache.get("white60ttf", BitmapFont.class);
        BitmapFont ts = assetCache.get("title60ttf", BitmapFont.class);
        BitmapFont big = assetCache.get("but50ttf", BitmapFont.class);
        BitmapFont small = assetCache.get("but40ttf", BitmapFont.class);
        BitmapFont little = assetCache.get("but20ttf", BitmapFont.class);

        skin.addLabelStyle("title", ts, null);
        skin.addLabelStyle("but50", big, null);
        skin.addLabelStyle("but40", small, null);
        skin.addLabelStyle("but20", little, null);
        // These fonts are shared, so markup colour tags are parsed for every style using them:
        // white, black, red and tip at 30, and white and black at 40.
        fontSize30.getData().markupEnabled = true;
        fontSize40.getData().markupEnabled = true;
        skin.addLabelStyle("white20", fontSize20ttf, Color.WHITE);
        skin.addLabelStyle("white30", fontSize30, Color.WHITE);
        skin.addLabelStyle("white40", fontSize40, Color.WHITE);
        skin.addLabelStyle("white50", fontSize50, Color.WHITE);
        skin.addLabelStyle("white60", fontSize60, Color.WHITE);
        // Black styles reuse the white fonts with a tint, not separate font files.
        skin.addLabelStyle("black30", fontSize30, Color.BLACK);
        skin.addLabelStyle("black40", fontSize40, Color.BLACK);
        skin.addLabelStyle("black60", fontSize60, Color.BLACK);
        // red30 and tip30 are the only styles with backgrounds, and both keep a null font colour.
        Label.LabelStyle labelStyle1 =new Label.LabelStyle(fontSize30, null);
        labelStyle1.background = skin.getDrawable("res/img/window/red.png");
        // Registered with skin.add directly because the style needs a background, which
        // addLabelStyle is not given.
        skin.add("red30", labelStyle1);
        // Must run before the getDrawable call below, which fetches this same name.
        skin.getOrCreateNinePatch("res/img/com/tip_bg.png",18,18, 18, 18);
        Label.LabelStyle labelStyle2 =new Label.LabelStyle(fontSize30, null);
        labelStyle2.background = skin.getDrawable("res/img/com/tip_bg.png");
        skin.add("tip30", labelStyle2);
        // These run only after every font and style above is registered.
        HongbaoDialog.preloadAnimation();
        GameScreen.loadFireAnimations();
        preloadTimer.logElapsed();
        MainGame.instance.mainStage.showDebugOverlay();
      }
    });
  }

  /**
   * Slides in from x = -screenWidth to x = 0 over 0.5 s, overshooting slightly. With screenWidth = 640
   * it moves from -640 to 0.
   */
  public static void slideInFromLeft(Actor actor) {
    actor.setX(-screenWidth);
    actor.addAction(Actions.moveBy(screenWidth, 0, .5f, Interpolation.swingOut));
  }

  /**
   * Drops in from y = screenHeight to y = 0 over 0.5 s.
   */
  public static void slideInFromTop(Actor actor) {
    // setY is absolute but moveBy is relative, so the actor ends at y = 0 only because it starts
    // exactly one screen height up.
    actor.setY(screenHeight);
    actor.addAction(Actions.moveBy(0, -screenHeight, .5f, Interpolation.swingOut));
  }

  /**
   * Reverse of slideInFromTop(Actor): rises by screenHeight, then removes the actor from its parent.
   */
  public static void slideOutToTop(Actor actor) {
    // Moves relative to wherever the actor is, so it need not start at y = 0, and removal waits
    // until the move ends.
    actor.addAction(Actions.sequence(Actions.moveBy(0, screenHeight, .5f, Interpolation.swingIn), Actions.removeActor()));
  }
  
  /**
   * True only on the desktop backend, not on Android, iOS or web.
   */
  public static boolean isDesktop() {
    return Gdx.app.getType() == Application.ApplicationType.Desktop;
  }
  
  /**
   * Pops in from 10% scale, growing from the actor's origin, which is the bottom-left corner
   * unless it is set otherwise.
   */
  public static void popIn(Actor actor) {
    actor.setScale(.1f);
    actor.addAction(Actions.scaleTo(1f, 1f, .5f, Interpolation.swingOut));
  }

  /**
   * Shrinks to 10%, then removes the actor from its parent.
   */
  public static void popOut(Actor actor) {
    // Starts from full scale whatever the current scale is, so the shrink always runs from 1 to
    // 0.1 in 0.5 s.
    actor.setScale(1f);
    actor.addAction(Actions.sequence(Actions.scaleTo(.1f, .1f, .5f, Interpolation.swingIn), Actions.removeActor()));
  }

}
