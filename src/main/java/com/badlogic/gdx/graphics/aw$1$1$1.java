package com.badlogic.gdx.graphics;

final class aw$1$1$1 implements Runnable {
    aw$1$1$1(aw$1$1 introFadeRunnable) {
    }

    @Override
    public final void run() {
        // Runs after the fade, before the intro actor is removed.
        GameAssets.assetCache.unload("res/img/begin/begin.jpg");
        GameAssets.assetCache.unload("res/img/begin/skeleton.png");
    }
}
