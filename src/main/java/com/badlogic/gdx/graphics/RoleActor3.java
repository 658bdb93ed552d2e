/*
 * Head role using image set 3 of the shared RoleActor animation.
 */
package com.badlogic.gdx.graphics;

public final class RoleActor3 extends RoleActor {
	public RoleActor3() {
		super.setupRole(3);
		
	}
}
