/*
 * Defines a bomb-type role that shows three fixed images without side pieces, then waits five
 * seconds before ending. When it ends, it plays the exit frames inherited from RoleActor down to
 * remove(). The stage methods chain through delayed run actions: stage 1 leads to stage 2, stage 2
 * to stage 3, and stage 3 to scheduleFinish. Here delayedRemove leads to retire, not to the base
 * retire-and-relaunch path. retire sets the slot's hole on fire, calls addTime(-5) on the screen,
 * and removes the actor 0.4 seconds later.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.Align;

public final class BombRole extends RoleActor {


	public BombRole() {
		// Role id 11; the overridden setupRole below sets fixed image paths instead of the
		// head-numbered ones.
		setupRole(11);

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
		// Marking busy turns isIdle false, and cancelling the pending finish timer stops markEnded
		// from starting the exit while the delayed retire is waiting.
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
	protected final void setupRole(int r) {
		this.roleId = r;

		// Only the stage paths and leftSidePath are set; no method of this class ever draws a side
		// image.
		this.stage1Path = "res/img/role/zhadan_1.png";
		this.stage2Path = "res/img/role/zhadan_2.png";
		this.stage3Path = "res/img/role/zhadan_3.png";
		this.leftSidePath = "res/img/role/zhadan_s1.png";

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

		thirdImage.setPosition(-3, 70, Align.center);
		addActor(thirdImage);

		addAction(Actions.delay(RoleActor.stage3Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				scheduleFinish();
			}

		})));
	}

	/**
	 * Replaces RoleActor's version, so there is no bobbing and the wait is five seconds instead of
	 * three; the timer is stored in pendingAction so cancelPending can remove it.
	 */
	@Override
	public final void scheduleFinish() {
		DelayAction delay = Actions.delay(5, Actions.run(finishTask));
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

		// Requires slot to be set and parented by a HolesLayer, or the cast fails.
		HolesLayer parent = (HolesLayer) slot.getParent();
		parent.showHoleFire(slot);
		parent.screen.addTime(-5);

		if (thirdImage == null) {
			thirdImage = GameAssets.widgets.image(stage3Path);

		}

		thirdImage.setPosition(-3, 70, Align.center);
		
		addActor(thirdImage);
		// removeActor calls remove(), which frees this actor to its pool and clears the slot's
		// mole link.
		addAction(Actions.delay(0.4f, Actions.removeActor()));

	}

	/**
	 * Field initializers run before the constructor body, so this is ready whenever scheduleFinish
	 * uses it.
	 */
	private Runnable finishTask = new Runnable() {
		@Override
		public void run() {
			markEnded();
		}
	};

}
