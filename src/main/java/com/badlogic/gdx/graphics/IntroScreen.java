/*
 * Runs the intro in three steps queued on GameAssets.assetCache. The constructor shows the
 * background, queues an async load of the skeleton, and queues SkeletonLoadedTask after it. That
 * task builds the animated skeleton group and the bouncing title, starts the music, calls
 * GameAssets.loadAll and queues ShowMapTask as a pending task. ShowMapTask places a ChoiceScreen
 * behind the intro, then fades the intro out, unloads its images through UnloadIntroTask and
 * removes it. Each task holds the one before it, so skeletonPath and the intro actor are reached
 * through that chain.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class IntroScreen extends GameActor {
    String skeletonPath;

    public IntroScreen() {
        skeletonPath = "res/img/begin/skeleton.json";
        // Added first, so the background draws beneath the title and skeleton that are added
        // later.
        addActor(GameAssets.widgets.image("res/img/begin/begin.jpg"));
        // The loader must be registered before load(), or the skeleton path cannot be loaded as
        // this type.
        GameAssets.assetCache.setLoader(SkeletonData.class, new SkeletonLoader(GameAssets.assetCache.getFileHandleResolver()));
        SkeletonLoadParameters loadParams = new SkeletonLoadParameters();
        loadParams.scale = 1.0f;
        GameAssets.assetCache.load(skeletonPath, SkeletonData.class, loadParams);
        // Runs once the skeleton has been loaded
        GameAssets.assetCache.queueAfterLoad(new SkeletonLoadedTask(this));
    }

    /**
     * Builds the intro animation once the skeleton has finished loading.
     */
    static final class SkeletonLoadedTask implements Runnable {
        final IntroScreen intro;

        SkeletonLoadedTask(IntroScreen introScreen) {
            intro = introScreen;
        }

        @Override
        public final void run() {
            SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
            // Safe to fetch synchronously here because this runs only after loading completes.
            SkeletonData skeletonData = GameAssets.assetCache.get(intro.skeletonPath, SkeletonData.class);
            // Skeleton and AnimationState are built from the same loaded data, so setAnimation
            // below finds "quick" by name in that data.
            Skeleton skeletonState = new Skeleton(skeletonData);
            AnimationState animationState = new AnimationState(new AnimationStateData(skeletonData));
            IntroAnimationGroup introGroup = new IntroAnimationGroup(skeletonRenderer, skeletonState, animationState);
            Image titleImage = GameAssets.widgets.image("res/img/begin/title.png");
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
            // This task is passed along so ShowMapTask can reach the intro, and through it the
            // game, via parent.intro.
            GameAssets.assetCache.addPendingTask(new ShowMapTask(this));
        }
    }

    static final class ShowMapTask implements Runnable {
        private SkeletonLoadedTask parent;

        ShowMapTask(SkeletonLoadedTask introLoadRunnable) {
            parent = introLoadRunnable;
        }

        @Override
        public final void run() {
            ChoiceScreen choiceScreen = new ChoiceScreen();
            parent.intro.game.mainStage.addActor(choiceScreen);
            // Sent behind the intro, so it is uncovered as the intro fades.
            choiceScreen.toBack();
            // The stage keeps this ChoiceScreen reference, and the back listener is added only
            // after it is set.
            parent.intro.game.mainStage.choiceScreen = choiceScreen;
            parent.intro.game.mainStage.addBackListener();
            // After a 1 s wait and a 1 s fade, assets are unloaded and then the intro is removed.
            SequenceAction sequence = Actions.sequence(Actions.delay(1.0f), Actions.fadeOut(1.0f), Actions.run(new UnloadIntroTask(this)), Actions.removeActor());
            // The sequence is attached to the intro itself, so the fade covers the intro's
            // children and removeActor takes the intro out of its parent.
            parent.intro.addAction(sequence);
        }
    }

    static final class UnloadIntroTask implements Runnable {
        /**
         * The argument is not stored, because the task only needs the fixed asset paths.
         */
        UnloadIntroTask(ShowMapTask introFadeRunnable) {
        }

        @Override
        public final void run() {
            // Runs after the fade, before the intro actor is removed.
            GameAssets.assetCache.unload("res/img/begin/begin.jpg");
            GameAssets.assetCache.unload("res/img/begin/skeleton.png");
        }
    }
}
