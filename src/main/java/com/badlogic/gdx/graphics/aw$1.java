package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Builds the intro animation once the skeleton has finished loading.
 */
final class aw$1 implements Runnable {
    final IntroScreen intro;

    aw$1(IntroScreen introScreen) {
        intro = introScreen;
    }

    @Override
    public final void run() {
        SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
        // Safe to fetch synchronously here because this runs only after loading completes.
        SkeletonData skeletonData = GameAssets.assetCache.get(intro.skeletonPath, SkeletonData.class);
        Skeleton skeletonState = new Skeleton(skeletonData);
        AnimationState animationState = new AnimationState(new AnimationStateData(skeletonData));
        IntroAnimationGroup introGroup = new IntroAnimationGroup(skeletonRenderer, skeletonState, animationState);
        Image titleImage = GameAssets.tracker.image("res/img/begin/title.png");
        intro.addActor(titleImage);
        WidgetFactory.centerInParent(titleImage);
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
        GameAssets.settings.playMusic("res/music/begin.mp3");
        GameAssets.loadAll();
        GameAssets.assetCache.addPendingTask(new aw$1$1(this));
    }
}
