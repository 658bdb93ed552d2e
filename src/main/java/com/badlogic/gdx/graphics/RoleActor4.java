/*
 * Head role using image set 4 of the shared RoleActor animation.
 */
package com.badlogic.gdx.graphics;

public final class RoleActor4 extends RoleActor {
	public RoleActor4() {
		super.setupRole(4);
		
	}
}
