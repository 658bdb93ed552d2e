/*
 * Defines an elephant-type role that shows three fixed images without side pieces, then waits
 * three seconds before ending. When it ends, it plays the inherited exit frames down to remove().
 * The stage methods hand off through delayed run actions, and scheduleFinish stores its timer in
 * pendingAction so delayedRemove can cancel it. A hit through delayedRemove leads to retire, which
 * shows the fourth image, has the slot spawn five stars, then fades the actor out and removes it.
 * reset restores full opacity for the next pooled use.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.Align;

public final class ElephantRole extends RoleActor {

	public ElephantRole() {
		// Role id 12; the overridden setupRole sets its own fixed image paths.
		setupRole(12);

	}

	@Override
	final void playStage1() {
		clearChildren();

		if (mainImage == null) {
			mainImage = GameAssets.widgets.image(stage1Path);

		}

		addActor(mainImage);
		mainImage.setPosition(0, 40, Align.bottom);

		addAction(Actions.delay(RoleActor.stage1Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				playStage2();
			}

		})));
	}

	@Override
	public final void delayedRemove(float delay) {
		// Setting busy and calling cancelPending keep the finish timer from starting the exit
		// before retire runs.
		super.busy = true;
		cancelPending();
		addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
			@Override
			public void run() {
				retire();
			}

		})));
	}

	@Override
	protected final void setupRole(int roleId) {
		this.roleId = roleId;

		this.stage1Path = "res/img/role/xiang_1.png";
		this.stage2Path = "res/img/role/xiang_2.png";
		this.stage3Path = "res/img/role/xiang_3.png";
		// altPath feeds the hit pose shown in retire; no side-piece paths are set because this
		// role never draws them.
		this.altPath = "res/img/role/xiang_4.png";

	}

	@Override
	final void playStage2() {
		clearChildren();

		if (secondImage == null) {
			secondImage = GameAssets.widgets.image(stage2Path);

		}

		secondImage.setPosition(0, 40, Align.bottom);
		addActor(secondImage);

		addAction(Actions.delay(RoleActor.stage2Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				playStage3();
			}

		})));
	}

	@Override
	final void playStage3() {
		clearChildren();

		if (thirdImage == null) {
			thirdImage = GameAssets.widgets.image(stage3Path);

		}

		// Placed at y 76, a little lower than the head roles' 78.
		thirdImage.setPosition(-3, 76, Align.center);
		addActor(thirdImage);

		addAction(Actions.delay(RoleActor.stage3Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				scheduleFinish();
			}

		})));
	}

	@Override
	public final void scheduleFinish() {
		// Three seconds like the base delay, but without the bobbing that RoleActor adds.
		DelayAction delay = Actions.delay(3, Actions.run(finishTask));
		addAction(delay);
		pendingAction = delay;

	}

	@Override
	final void playStage2Exit() {
		clearChildren();

		if (secondImage == null) {
			secondImage = GameAssets.widgets.image(stage2Path);

		}

		secondImage.setPosition(0, 40, Align.bottom);
		addActor(secondImage);

		addAction(Actions.delay(RoleActor.stage2Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				playStage1Exit();
			}

		})));

	}

	@Override
	final void playStage1Exit() {
		clearChildren();

		if (mainImage == null) {
			mainImage = GameAssets.widgets.image(stage1Path);

		}

		addActor(mainImage);
		mainImage.setPosition(0, 40, Align.bottom);

		addAction(Actions.delay(RoleActor.stage1Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				remove();
			}

		})));

	}

	@Override
	public final void retire() {
		clearActions();
		clearChildren();

		if (altImage == null) {
			altImage = GameAssets.widgets.image(altPath);

		}

		altImage.setPosition(12, 85, Align.center);
		addActor(altImage);

		slot.spawnStars(5);
		// The fade starts 0.7 s after the hit and runs for 1 s, so removal lands about 1.7 s after
		// the hit.
		addAction(Actions.sequence(Actions.delay(0.7f), Actions.fadeOut(1), Actions.removeActor()));

	}

	private Runnable finishTask = new Runnable() {
		@Override
		public void run() {
			markEnded();
		}
	};

	@Override
	public final void reset() {
		super.reset();
		// The fadeOut in retire leaves alpha at 0, so restoring it keeps a reused pooled instance
		// visible.
		super.getColor().a = 1;
	}

}
