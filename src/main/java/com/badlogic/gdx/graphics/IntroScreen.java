package com.badlogic.gdx.graphics;

import com.esotericsoftware.spine.SkeletonData;

public final class IntroScreen extends GameActor {
    String skeletonPath;

    public IntroScreen() {
        skeletonPath = "res/img/begin/skeleton.json";
        addActor(GameAssets.tracker.image("res/img/begin/begin.jpg"));
        // The loader must be registered before load(), or the skeleton path cannot be loaded as
        // this type.
        GameAssets.assetCache.setLoader(SkeletonData.class, new SkeletonLoader(GameAssets.assetCache.getFileHandleResolver()));
        SkeletonLoadParameters loadParams = new SkeletonLoadParameters();
        loadParams.scale = 1.0f;
        GameAssets.assetCache.load(skeletonPath, SkeletonData.class, loadParams);
        // Runs once the skeleton has been loaded
        GameAssets.assetCache.queueAfterLoad(new aw$1(this));
    }
}
