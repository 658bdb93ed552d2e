/*
 * Head role using image set 1 of the shared RoleActor animation.
 */
package com.badlogic.gdx.graphics;

public final class RoleActor1 extends RoleActor {
	public RoleActor1() {
		super.setupRole(1);
		
	}
}
