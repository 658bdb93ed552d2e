/*
 * Provides the shared animation for the head-style roles: a head rises in three frames while two
 * side pieces swing from steep angles down to flat, then the top frame bobs until a timer ends it.
 * playStage1, playStage2 and playStage3 each clear the group, lay out one frame and schedule the
 * next through a delayed run action, and playStage3 hands off to scheduleFinish. markEnded replays
 * the frames in reverse through playStage2Exit and playStage1Exit, ending in remove(). retire
 * instead switches to the fourth-image pose. Images are created lazily from the paths built in
 * setupRole and kept for reuse.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public abstract class RoleActor extends PoolableActor {
	
	/**
	 * Seconds each rise frame stays up before the next; these are static, so changing one affects
	 * every role.
	 */
	public static float stage1Delay = 0.15f;
	public static float stage2Delay = 0.2f;
	public static float stage3Delay = 0.1f;
	
	

	public String stage1Path;
	public String stage2Path;
	public String stage3Path;
	public String altPath;
	public String leftSidePath;
	public String rightSidePath;
	
	
	Image mainImage;
	Image secondImage;
	Image thirdImage;
	Image altImage;
	Image leftSideImage;
	Image rightSideImage;
	
	

	/**
	 * The side images are created here because playStage2 and playStage2Exit use them without a
	 * null check, so this method must run first.
	 */
	void playStage1() {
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
		leftSideImage.setPosition(-38, 45);
		rightSideImage.setPosition(0, 45);
		
		leftSideImage.setRotation(-130);
		rightSideImage.setRotation(130);
		
		addAction(Actions.delay(stage1Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				playStage2();
			}

		})));
		
	}

	protected void setupRole(int r) {

		this.roleId = r;

		// For r = 3 the prefix is res/img/role/head3_, which gives head3_1.png through head3_4.png
		// plus head3_s1.png and head3_s2.png.
		String prefix = "res/img/role/head" + r + '_';

		this.stage1Path = prefix + "1.png";
		this.stage2Path = prefix + "2.png";
		this.stage3Path = prefix + "3.png";
		this.altPath = prefix + "4.png";

		this.leftSidePath = prefix + "s1.png";
		this.rightSidePath = prefix + "s2.png";

	}

	
	void playStage2() {
		clearChildren();

		if (secondImage == null) {
			secondImage = GameAssets.widgets.image(stage2Path);
			
		}
		
		secondImage.setPosition(0, 40, Align.bottom);
		
		addActor(secondImage);
		addActor(leftSideImage);
		addActor(rightSideImage);
		
		leftSideImage.setPosition(-68, 45);
		rightSideImage.setPosition(30, 45);
		leftSideImage.setRotation(-95);
		rightSideImage.setRotation(95);
		
		
		addAction(Actions.delay(stage2Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				playStage3();
			}

		})));
	}

	
	void playStage3() {
		clearChildren();

		if (thirdImage == null) {
			thirdImage = GameAssets.widgets.image(stage3Path);

		}

		thirdImage.setPosition(-3, 78, Align.center);

		// The side pieces are added before the head so the head is drawn over them.
		addActor(leftSideImage);
		addActor(rightSideImage);
		addActor(thirdImage);

		leftSideImage.setPosition(-56, 12);
		rightSideImage.setPosition(20, 12);
		leftSideImage.setRotation(0);
		rightSideImage.setRotation(0);

		addAction(Actions.delay(RoleActor.stage3Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				scheduleFinish();
			}

		})));
	}
	
	@Override
	public void scheduleFinish() {
		super.scheduleFinish();
		startBobbing();
		
	}

	/**
	 * thirdImage is repositioned and cleared first, so a new bob starts from the same spot instead
	 * of stacking loops and drifting; one cycle lasts 0.6 s.
	 */
	void startBobbing() {
		
		RepeatAction repeat = Actions.forever(Actions.sequence(Actions.delay(0.3f), Actions.moveBy(0, -2),Actions.delay(0.3f),Actions.moveBy(0, 2)));
		thirdImage.setPosition(-3, 78, Align.center);
		thirdImage.clearActions();
		thirdImage.addAction(repeat);
	}

	/**
	 * Needs altImage and both side images to exist; retire creates any that are missing before
	 * calling this.
	 */
	void showAltPose() {
		clearChildren();

		altImage.setPosition(-3, 78, Align.center);

		addActor(leftSideImage);
		addActor(rightSideImage);
		addActor(altImage);

		leftSideImage.setPosition(-56, 12);
		rightSideImage.setPosition(20, 12);
		leftSideImage.setRotation(0);
		rightSideImage.setRotation(0);
	}
	
	void playStage2Exit() {
		clearChildren();

		if (secondImage == null) {
			secondImage = GameAssets.widgets.image(stage2Path);
			
		}
		
		secondImage.setPosition(0, 40, Align.bottom);
		
		addActor(secondImage);
		addActor(leftSideImage);
		addActor(rightSideImage);
		
		leftSideImage.setPosition(-68, 45);
		rightSideImage.setPosition(30, 45);
		leftSideImage.setRotation(-95);
		rightSideImage.setRotation(95);
		
		
		addAction(Actions.delay(stage2Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				playStage1Exit();
			}

		})));
		
	}

	void playStage1Exit() {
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
		
		leftSideImage.setPosition(-38, 45);
		rightSideImage.setPosition(0, 45);
		
		leftSideImage.setRotation(-130);
		rightSideImage.setRotation(130);
		
		addAction(Actions.delay(stage1Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				remove();
			}

		})));
		
	}
	
	@Override
	public void retire() {
		super.retire();
		
		if (altImage == null) {
			altImage = GameAssets.widgets.image(altPath);
		}
		
		if (leftSideImage == null) {
			leftSideImage = GameAssets.widgets.image(leftSidePath);
		}

		if (rightSideImage == null) {
			rightSideImage = GameAssets.widgets.image(rightSidePath);
		}
		
		showAltPose();
	}
	
	/**
	 * This is final, so every subclass ends here and then runs its own playStage2Exit, which leads
	 * to playStage1Exit and remove().
	 */
	@Override
	public final void markEnded() {
		super.markEnded();
		playStage2Exit();
	}
	
	/**
	 * Replays the rise from the first frame but leaves busy and ended untouched.
	 */
	@Override
	public final void restart() {
		playStage1();
	}
	
}
