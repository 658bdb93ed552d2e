/*
 * Runs a three-pose slot animation on a scene2d group. playStage1, playStage2 and playStage3 each
 * rebuild the visible images and schedule the next pose after a per-stage delay, ending in
 * scheduleFinish. scheduleFinish bobs the final image and fires finishRunnable 3 s later. The exit
 * path runs the poses backwards, from playStage2Exit to playStage1Exit, and then removes the slot.
 * Images are created lazily and kept in fields, so later poses reuse the same actors.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;

/**
 * Slots that have 3 different pose: stage1, stage2, stage3.
 * 有动画的卡位的抽象类
 *
 */
public abstract class AnimatedSlot extends RoleActor {

    /**
     * Chains playStage2 after stage1Delay seconds. The delay is an action on this group, so it
     * only advances while the slot is on a stage, and clearing the slot's actions drops it.
     */
    @Override
    final void playStage1() {
        // Removing the children first lets each pose rebuild the group from the cached images
        // without stacking duplicates from the previous pose.
        clearChildren();
        
        if (mainImage == null) {
            mainImage = GameAssets.widgets.image(stage1Path);
        }
        
        if (leftSideImage == null) {
            leftSideImage = GameAssets.widgets.image(leftSidePath);
        }
        
        if (rightSideImage == null) {
            rightSideImage = GameAssets.widgets.image(rightSidePath);
        }
        
        // The add order is the draw order: the main image is drawn under the two side images.
        addActor(mainImage);
        addActor(leftSideImage);
        addActor(rightSideImage);
        mainImage.setPosition(0, 40, Align.bottom);
        leftSideImage.setPosition(-58, 30);
        rightSideImage.setPosition(-15, 30);
        // The side images start tilted at -130 and 130 degrees, open to -95 and 95 in stage 2, and
        // lie flat at 0 in stage 3.
        leftSideImage.setRotation(-130);
        rightSideImage.setRotation(130);
        
        
        addAction(Actions.delay(stage1Delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                playStage2();
            }
        })));
    }
    
    /**
     * Expects playStage1 or playStage1Exit to have created the side images; this method re-adds
     * them but never builds them.
     */
    @Override
    final void playStage2() {
        clearChildren();
        
        if (secondImage == null) {
            secondImage = GameAssets.widgets.image(stage2Path);
        }
        secondImage.setPosition(0, 50, Align.bottom);
        addActor(secondImage);
        addActor(leftSideImage);
        addActor(rightSideImage);
        
        leftSideImage.setPosition(-68, 30);
        rightSideImage.setPosition(-5, 30);
        leftSideImage.setRotation(-95);
        rightSideImage.setRotation(95);
        
        addAction(Actions.delay(stage2Delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                playStage3();
            }
        })));
    }
    
    /**
     * In the last pose the third image is added after the side images, so it is drawn over them.
     * After stage3Delay, control moves to scheduleFinish.
     */
    @Override
    final void playStage3() {
        clearChildren();
        
        if (thirdImage == null) {
            thirdImage = GameAssets.widgets.image(stage3Path);
        }
        thirdImage.setPosition(-3, 78, Align.center);
        
        addActor(leftSideImage);
        addActor(rightSideImage);
        addActor(thirdImage);
        
        leftSideImage.setPosition(-76, -6);
        rightSideImage.setPosition(1, -6);
        leftSideImage.setRotation(0);
        rightSideImage.setRotation(0);
        
        addAction(Actions.delay(stage3Delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                scheduleFinish();
            }
        })));
    }
    
    /**
     * Keeps the 3 s finish delay in pendingAction and starts bobbing at once, so the bobbing runs
     * during the wait.
     */
    @Override
    public final void scheduleFinish() {
        final DelayAction doFinish = Actions.delay(3, Actions.run(finishRunnable));
        addAction(doFinish);
        pendingAction = doFinish;
        startBobbing();
    }
    
    /**
     * Requires thirdImage, which only playStage3 creates. Each loop waits 0.3 s, drops the image 2
     * px instantly, waits 0.3 s and lifts it back, giving a 1.2 s cycle.
     */
    @Override
    final void startBobbing() {
        final RepeatAction bobbing = Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.moveBy(0, -2), 
                Actions.delay(0.3f), Actions.moveBy(0, 2)));
        
        // Re-centering before clearing the actions discards any -2 px offset left by an
        // interrupted earlier loop, so bobbing always restarts from the rest position.
        thirdImage.setPosition(-3, 78, Align.center);
        
        thirdImage.clearActions();
        thirdImage.addAction(bobbing);
    }
    
    /**
     * Uses the stage 3 layout with the alternate image and schedules nothing, so the pose stays
     * until another method changes it.
     */
    @Override
    final void showAltPose() {
        clearChildren();
        
        if (altImage == null) {
            altImage = GameAssets.widgets.image(altPath);
        }
        altImage.setPosition(-3, 78, Align.center);
        
        addActor(leftSideImage);
        addActor(rightSideImage);
        addActor(altImage);
        
        leftSideImage.setPosition(-76, -6);
        rightSideImage.setPosition(1, -6);
        leftSideImage.setRotation(0);
        rightSideImage.setRotation(0);
    }
    
    /**
     * Uses the same layout as playStage2, but after stage2Delay it continues down the exit path
     * instead of forward.
     */
    @Override
    final void playStage2Exit() {
        clearChildren();
        if (secondImage == null) {
            secondImage = GameAssets.widgets.image(stage2Path);
        }
        secondImage.setPosition(0, 50, Align.bottom);
        addActor(secondImage);
        addActor(leftSideImage);
        addActor(rightSideImage);
        
        leftSideImage.setPosition(-68, 30);
        rightSideImage.setPosition(-5, 30);
        leftSideImage.setRotation(-95);
        rightSideImage.setRotation(95);
        
        addAction(Actions.delay(stage2Delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                playStage1Exit();
            }
        })));
    }
    
    /**
     * Creates any missing images, so the exit works even if the slot never played forward, then
     * removes the slot from its parent after stage1Delay.
     */
    @Override
    final void playStage1Exit() {
        clearChildren();
        
        if (mainImage == null) {
            mainImage = GameAssets.widgets.image(stage1Path);
        }
        
        if (leftSideImage == null) {
            leftSideImage = GameAssets.widgets.image(leftSidePath);
        }
        
        if (rightSideImage == null) {
            rightSideImage = GameAssets.widgets.image(rightSidePath);
        }
        
        addActor(mainImage);
        addActor(leftSideImage);
        addActor(rightSideImage);
        mainImage.setPosition(0, 40, Align.bottom);
        leftSideImage.setPosition(-58, 30);
        rightSideImage.setPosition(-15, 30);
        leftSideImage.setRotation(-130);
        rightSideImage.setRotation(130);
        
        
        addAction(Actions.delay(stage1Delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                AnimatedSlot.this.remove();
            }
        })));
    }
}
