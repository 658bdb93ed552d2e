/*
 * Button made of an icon image with a label centred over it, sized to the icon, plus at most one
 * badge image that pulses forever. Listeners go on the icon, and clearListeners also disables the
 * icon so it stops taking hits. The badge is created by showBadge and destroyed by removeBadge.
 * The badge field doubles as the flag for whether a badge is shown.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Icon button with a centered label and an optional pulsing badge.
 */
public final class BadgeButton extends NoTransformGroup {
    private Actor badge;
    /**
     * Vertical shift of the label from the icon's centre, in pixels. Positive values move it up,
     * because scene2d's y axis points up.
     */
    private int labelOffset;
    private Image icon;
    private Label label;

    public BadgeButton(String image, String content, String style) {
        labelOffset = 0;
        icon = GameAssets.widgets.image(image);
        label = GameAssets.widgets.label(content, style);
        addActor(icon);
        addActor(label);
        // The group takes its size from the icon once. A later change to the icon's size does not
        // resize the group.
        setSize(icon.getWidth(), icon.getHeight());
        // A 100x80 icon centers the label at (50, 40 + offset).
        label.setPosition(getWidth() / 2.0f, getHeight() / 2.0f + labelOffset, Align.center);
        GameAssets.widgets.setupButton(icon);
    }

    public final void removeBadge() {
        if (badge != null) {
            // remove() detaches the badge from this group. Nulling the field lets the next
            // showBadge create a fresh one.
            badge.remove();
            badge = null;
        }
    }

    /**
     * Re-centers immediately, so this can be called after construction.
     */
    public final void setLabelOffset(int offset) {
        labelOffset = offset;
        label.setPosition(getWidth() / 2.0f, getHeight() / 2.0f + labelOffset, Align.center);
    }

    public final void showBadge(int x, int y, String image) {
        // Only one badge exists; a later call is ignored until removeBadge() runs, even with a
        // different image.
        if (badge == null) {
            badge = GameAssets.widgets.image(image);
            addActor(badge);
            // x and y place the badge's bottom-left corner in this group's coordinates. The scale
            // pulse grows around the badge's origin, which defaults to that same corner.
            badge.setPosition(x, y);
            // Each cycle lasts 1.5 s: 0.5 s growing to 1.4x, 0.5 s shrinking back, then 0.5 s
            // paused.
            RepeatAction action = Actions.forever(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f), Actions.delay(0.5f)));
            badge.addAction(action);
        }
    }

    /**
     * The listener goes on the icon, not the group, so only icon hits trigger it.
     */
    public final boolean addIconListener(EventListener listener) {
        return icon.addListener(listener);
    }

    @Override
    public final void clearListeners() {
        super.clearListeners();
        // The icon is disabled too, so it stops taking hits once its listeners are cleared.
        icon.setTouchable(Touchable.disabled);
        icon.clearListeners();
    }
}
