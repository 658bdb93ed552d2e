/*
 * Head role using image set 5 of the shared RoleActor animation.
 */
package com.badlogic.gdx.graphics;

public final class RoleActor5 extends RoleActor {
	public RoleActor5() {
		super.setupRole(5);
		
	}
}
