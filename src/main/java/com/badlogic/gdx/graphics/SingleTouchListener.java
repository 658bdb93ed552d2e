/*
 * Lets only one finger at a time hit holes. The first touch-down hits its target hole through the
 * owning layer and claims the pointer; any other touch-down is refused until that same pointer
 * lifts.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class SingleTouchListener extends InputListener {
	private HolesLayer owner;
	private boolean touching = false;
	private int touchPointer = -1;

	SingleTouchListener(HolesLayer layer) {
		super();
		owner = layer;
	}

	// 只响应第一个按下的触点，松开同一触点后才接受下一次按下
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {

		boolean handled;
		if (touching) {
			// Returning false means scene2d does not route that pointer's touchUp here, so only
			// the claimed pointer can release the lock.
			handled = false;
		} else {
			touching = true;
			touchPointer = pointer;

			HoleActor target = (HoleActor) event.getTarget();
			owner.hitHole(target);

			handled = true;
		}

		return handled;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (pointer == touchPointer) {
			touching = false;
			touchPointer = -1;
		}
	}

}
