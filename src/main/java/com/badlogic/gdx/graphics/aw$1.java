package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Builds the intro animation once the skeleton has finished loading.
 */
final class aw$1 implements Runnable {
    final aw intro;

    aw$1(aw introScreen) {
        intro = introScreen;
    }

    @Override
    public final void run() {
        say.spine.ac skeletonRenderer = new say.spine.ac();
        // Safe to fetch synchronously here because this runs only after loading completes.
        say.spine.aa skeletonData = af.assetCache.get(intro.skeletonPath, say.spine.aa.class);
        say.spine.z skeletonState = new say.spine.z(skeletonData);
        say.spine.o animationState = new say.spine.o(new say.spine.r(skeletonData));
        db introGroup = new db(skeletonRenderer, skeletonState, animationState);
        Image titleImage = af.tracker.createImage("res/img/begin/title.png");
        intro.addActor(titleImage);
        q.centerInParent(titleImage);
        // Centered first, then raised 280 pixels.
        titleImage.setY(titleImage.getY() + 280.0f);
        // X scale starts at 0, so the title grows outward horizontally with a bounce over one
        // second.
        titleImage.setScaleX(0.0f);
        titleImage.addAction(Actions.scaleTo(1.0f, 1.0f, 1.0f, Interpolation.bounceOut));
        // Added after the title, so the skeleton draws above it.
        intro.addActor(introGroup);
        // Track 0, played once without looping.
        animationState.setAnimation(0, "quick", false);
        af.settings.playMusic("res/music/begin.mp3");
        af.loadAll();
        af.assetCache.addPendingTask(new aw$1$1(this));
    }
}
