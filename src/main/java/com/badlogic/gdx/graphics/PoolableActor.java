/*
 * Base scene2d group for a pooled actor placed in a hole slot; it tracks whether the actor is busy
 * or ended and holds one cancellable pending action. scheduleFinish arms a three-second timer that
 * calls markEnded. delayedRemove cancels that timer and, after its delay, retires the actor and
 * asks the slot's HolesLayer to launch it again. remove() returns the actor to its pool and
 * unlinks it from its slot before detaching it.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.Pool.Poolable;

public class PoolableActor extends Group implements Poolable {
	public HoleActor slot;
	private ActorPool pool;
	public int starCount = 1;
	protected boolean ended;
	public int roleId;

	public PoolableActor() {
		this.finishRunnable = new Runnable() {
			@Override
			public void run() {
				markEnded();
			}
		};
		this.recycleRunnable = new Runnable() {
			@Override
			public void run() {
				retire();
				((HolesLayer) slot.getParent()).launchMole(PoolableActor.this);
			}
		};

		setTouchable(Touchable.disabled);
		setTransform(true);
		// Transform is on so rotation set on the group carries to its children; the origin 65
		// units up is the pivot.
		setOrigin(0, 65);
	}

	public void delayedRemove(final float delay) {
		busy = true;
		cancelPending();
		addAction(Actions.delay(delay, Actions.run(recycleRunnable)));
	}

	public final void setPool(final ActorPool pool) {
		this.pool = pool;
	}

	protected boolean busy = false;

	protected Action pendingAction;
	private Runnable recycleRunnable;

	public void scheduleFinish() {
		final DelayAction delay = Actions.delay(3.0f, Actions.run(finishRunnable));
		addAction(delay);
		pendingAction = delay;
	}

	public void retire() {
		clearActions();
	}

	public void restart() {
	}

	public void markEnded() {
		ended = true;
	}


	protected Runnable finishRunnable;

	/**
	 * Removes only the action recorded in pendingAction, and clearing the field makes a second
	 * call do nothing.
	 */
	public final void cancelPending() {
		if (pendingAction != null) {
			removeAction(pendingAction);
			pendingAction = null;
		}
	}

	public final void dismiss() {
		busy = true;
		cancelPending();
		addAction(Actions.delay(0.6f, Actions.removeActor()));
	}

	public final boolean isIdle() {
		return !busy && !ended;
	}

	@Override
	public boolean remove() {
		// The pool and slot links are released before the actor is detached, so the slot never
		// keeps pointing at a freed actor.
		if (pool != null) {
			pool.free(this);
		}
		if (this.slot != null) {
			this.slot.mole = null;
			this.slot = null;
		}
		return super.remove();
	}

	@Override
	public void reset() {
		setRotation(0);
		busy = false;
		ended = false;
		clearActions();
	}

}
