/*
 * Head role using image set 2 of the shared RoleActor animation.
 */
package com.badlogic.gdx.graphics;

public final class RoleActor2 extends RoleActor {
	public RoleActor2() {
		super.setupRole(2);
		
	}
}
