/*
 * Defines a sword-type role that takes three hits before breaking, then fades out with a shatter
 * effect on its hole. It stays busy from construction or reset until scheduleFinish, so isIdle is
 * false while it rises. Each delayedRemove lowers the hit count and schedules retire, which shows
 * a squashed fourth image for 0.1 seconds before swapping back. The fifteen-second finish timer is
 * attached to thirdImage rather than the group, so the group's clearActions calls do not cancel
 * it.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.Align;

public final class SwordRole extends RoleActor {
	private Runnable finishTask;
	/**
	 * Hits left before the role breaks; it starts at 3, and reset restores it.
	 */
	private int hits;
	private Runnable swapRunnable;

	public SwordRole() {
		this.finishTask = new Runnable() {
			@Override
			public void run() {
				markEnded();
			}
		};
		this.hits = 3;
		// Ends the hit flash by hiding the squashed image and putting thirdImage back into the
		// group, since clearChildren in retire took it out.
		this.swapRunnable = new Runnable() {
			@Override
			public void run() {
				altImage.setVisible(false);
				thirdImage.setVisible(true);
				addActor(thirdImage);
			}
		};

		setupRole(13);
		// Stays busy until scheduleFinish, so the role is not idle while it rises.
		super.busy = true;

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
		// Starting from 3, the first two calls only schedule a flash; the third brings hits to 0,
		// clears the pending actions and plays the break sound before retire is scheduled.
		--this.hits;
		if (this.hits <= 0) {
			super.busy = true;
			clearActions();
			GameAssets.settings.playSound("res/sound/stoneblast.mp3");
		}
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

		this.stage1Path = "res/img/role/jian_1.png";
		this.stage2Path = "res/img/role/jian_2.png";
		this.stage3Path = "res/img/role/jian_3.png";
		this.altPath = "res/img/role/jian_4.png";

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

		thirdImage.setPosition(-3, 86, Align.center);
		addActor(thirdImage);
		// Drops any timer left on thirdImage from an earlier pooled use before a new one is armed.
		thirdImage.clearActions();

		addAction(Actions.delay(RoleActor.stage3Delay, Actions.run(new Runnable() {
			@Override
			public void run() {
				scheduleFinish();
			}

		})));
	}

	@Override
	public final void scheduleFinish() {
		// isIdle turns true only from here, once the rise has finished.
		super.busy = false;
		DelayAction delay = Actions.delay(15, Actions.run(this.finishTask));
		// Because the timer sits on thirdImage, it counts down only while thirdImage is in the
		// group and being acted on.
		this.thirdImage.addAction(delay);
		this.pendingAction = delay;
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
		// Skipped once the role has ended, so a hit during the exit animation does not interrupt
		// it.
		if (!super.ended) {
			clearActions();
			clearChildren();

			if (this.altImage == null) {
				this.altImage = GameAssets.widgets.image(this.altPath);
				// The origin is at the bottom, so the 0.8 vertical scale squashes toward the base.
				// This setup runs only when the image is first created and persists after that.
				this.altImage.setOrigin(Align.bottom);
				this.altImage.setScale(1, 0.8f);
				this.altImage.setPosition(-3, 86, Align.center);
			}
			this.altImage.setVisible(true);

			addActor(altImage);

			addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(this.swapRunnable)));

			// last hit: fade out and show the shatter effect on the hole
			if (this.hits <= 0) {
				super.busy = true;
				// This also drops the swap queued just above, so the squashed image stays on
				// screen through the fade.
				clearActions();
				addAction(Actions.sequence(Actions.fadeOut(1), Actions.removeActor()));
				((HolesLayer) slot.getParent()).screen.effectLayer.showYaEffect(slot, "ya_sui.png");
			}
		}
	}

	@Override
	public final void reset() {
		super.reset();
		// Mirrors the constructor: busy until scheduleFinish, full alpha again after the fade-out,
		// and three hits.
		super.busy = true;
		super.getColor().a = 1;
		this.hits = 3;
	}

}
