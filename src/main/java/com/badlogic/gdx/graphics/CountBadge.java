/*
 * Builds an icon with a small red count label pinned near its bottom-right corner, sized to the
 * icon. The icon alone receives touches and listeners, so the count never blocks a click.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class CountBadge extends GameGroup {

	private Image icon;
	public Label countLabel;

	public CountBadge(String texture) {
		icon = GameAssets.widgets.image(texture);
		setSize(icon.getWidth(), icon.getHeight());
		addActor(icon);
		
		GameAssets.widgets.setupButton(icon);
		
		countLabel = new BadgeLabel("1", GameAssets.skin, "red30");
		countLabel.setAlignment(Align.center);
		addActor(countLabel);
		// The bottom-right corner sits 15 past the icon's right edge, so the label overhangs it.
		countLabel.setPosition(getWidth()+15, 0, Align.bottomRight);
		// With touches disabled, hits on the overlap fall through to the icon underneath.
		countLabel.setTouchable(Touchable.disabled);
	}

	// listeners go to the icon, not to the whole badge
	@Override
	public final boolean addListener(EventListener listener) {
		return icon.addListener(listener);
	}

}
