/*
 * Draws one sign-in day: a frame image with its day number, counted from 1, centred at (35, 35).
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

final class SignInDayCell extends NoTransformGroup {

	public SignInDayCell(final SignInWindow win, int index) {
		addActor(GameAssets.widgets.image("res/img/choice/login_k1.png"));
		Label label = GameAssets.widgets.label(String.valueOf(index), "but40");
		label.setPosition(35, 35, Align.center);
		addActor(label);
	}

}
