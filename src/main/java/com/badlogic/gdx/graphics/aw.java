package com.badlogic.gdx.graphics;

public final class aw extends av {
    String skeletonPath;

    public aw() {
        skeletonPath = "res/img/begin/skeleton.json";
        addActor(af.tracker.createImage("res/img/begin/begin.jpg"));
        // The loader must be registered before load(), or the skeleton path cannot be loaded as
        // this type.
        af.assetCache.setLoader(say.spine.aa.class, new dc(af.assetCache.getFileHandleResolver()));
        dd loadParams = new dd();
        loadParams.scale = 1.0f;
        af.assetCache.load(skeletonPath, say.spine.aa.class, loadParams);
        // Runs once the skeleton has been loaded
        af.assetCache.queueAfterLoad(new aw$1(this));
    }
}
