/*
 * Keeps one free list per role id, 1 to 13, all created up front. obtain hands out the first
 * pooled actor for an id, or builds the matching class when that list is empty and links it to
 * this pool through setPool. free resets an actor and appends it to the list named by its roleId,
 * so actors leave from the front and come back at the back.
 */
package com.badlogic.gdx.graphics;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 角色池
 * 按roleId复用已回收的角色对象，池中没有时再生成新对象。
 */
public final class ActorPool extends GameHolder {
	private HashMap<Integer, LinkedList<PoolableActor>> pools = new HashMap<Integer, LinkedList<PoolableActor>>(14);
	private int typeCount = 13;

	public ActorPool() {
		for (int i = 1; i <= typeCount; i++) {
			pools.put(i, new LinkedList<PoolableActor>());
		}
	}

	public final PoolableActor obtain(int roleId) {
		// Id 0 yields null; only ids 1 to 13 have a list in pools.
		if (roleId == 0) return null;
		LinkedList<PoolableActor> list = pools.get(roleId);
		PoolableActor actor = null;
		if (list.isEmpty()) {
			if (roleId == 1) actor = new RoleActor1();
			else if (roleId == 2) actor = new RoleActor2();
			else if (roleId == 3) actor = new RoleActor3();
			else if (roleId == 4) actor = new RoleActor4();
			else if (roleId == 5) actor = new RoleActor5();
			else if (roleId == 6) actor = new Slot6();
			else if (roleId == 7) actor = new Slot7();
			else if (roleId == 8) actor = new Slot8();
			else if (roleId == 9) actor = new Slot9();
			else if (roleId == 10) actor = new Slot10();
			else if (roleId == 11) actor = new BombRole();
			else if (roleId == 12) actor = new ElephantRole();
			else if (roleId == 13) actor = new SwordRole();
			
			if (actor != null) {
				// Only freshly built actors for ids 6 to 10 get starCount 3; pooled actors are
				// returned as they are.
				if(roleId >= 6 && roleId <=10) {
					actor.starCount = 3;
				}
				actor.setPool(this);
			}
		} else {
			actor = list.pollFirst();
		}
		return actor;
	}

	public final void free(PoolableActor actor) {
		// reset runs before the actor goes back to the pool, so the next obtain returns it in its
		// reset state.
		actor.reset();
		pools.get(actor.roleId).addLast(actor);
	}
}
