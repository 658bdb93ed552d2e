/*
 * Reports a square preferred size: the height returns the width, which comes from the larger of
 * the label's own preferred width and height.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class BadgeLabel extends Label {

	public BadgeLabel(CharSequence text, Skin skin, String style) {
		super(text, skin, style);
	}

	@Override
	public float getPrefHeight() {
		return getPrefWidth();
	}

	// square size, capped at 35 plus padding
	@Override
	public float getPrefWidth() {
		float width = Math.max(super.getPrefWidth(), super.getPrefHeight());
		// A 50 by 20 text gives 35 + 8 = 43 both ways; a 20 by 30 text gives 38.
		return (width > 35 ? 35 : width) +8;
	}

}
