/*
 * Group holding two overlapping images, of which exactly one is visible. Clicking the on image
 * shows the off image and calls onSwitchedOff, and clicking the off image does the reverse with
 * onSwitchedOn. Subclasses override those two hooks, while setOn changes only which image is
 * visible, for setting the state from code. Each listener keeps a reference to its owner to reach
 * both images.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Two-image toggle: clicking the visible image swaps to the other and calls the matching hook.
 */
public class ToggleButton extends NoTransformGroup {
    Image onImage;
    Image offImage;

    public ToggleButton(String onImageName, String offImageName) {
        onImage = GameAssets.widgets.image(onImageName);
        offImage = GameAssets.widgets.image(offImageName);
        // Starts in the on state.
        offImage.setVisible(false);
        addActor(onImage);
        addActor(offImage);
        // Both images sit at the origin; the group takes its size from the on image.
        setSize(onImage.getWidth(), onImage.getHeight());
        GameAssets.widgets.setupButton(onImage);
        GameAssets.widgets.setupButton(offImage);
        onImage.addListener(new SwitchOffListener(this));
        offImage.addListener(new SwitchOnListener(this));
    }

    /**
     * Empty hook called after a click shows the on image; subclasses override it.
     */
    protected void onSwitchedOn() {
    }

    /**
     * Only swaps visibility; neither onSwitchedOn nor onSwitchedOff is called.
     */
    public final void setOn(boolean on) {
        if (on) {
            onImage.setVisible(true);
            offImage.setVisible(false);
        } else {
            onImage.setVisible(false);
            offImage.setVisible(true);
        }
    }

    /**
     * Empty hook called after a click shows the off image.
     */
    protected void onSwitchedOff() {
    }

    @Override
    public void clearListeners() {
        // Clears the group's own listeners as well as the two click listeners added on the images.
        super.clearListeners();
        onImage.clearListeners();
        offImage.clearListeners();
        // Disabled so the images no longer receive hits after their listeners are gone.
        onImage.setTouchable(Touchable.disabled);
        offImage.setTouchable(Touchable.disabled);
    }

    static final class SwitchOffListener extends DebouncedClickListener {
        private ToggleButton owner;

        SwitchOffListener(ToggleButton toggleButton) {
            owner = toggleButton;
        }

        @Override
        public final void onClick(Actor actor) {
            // Clicking the on image switches the toggle off.
            owner.onImage.setVisible(false);
            owner.offImage.setVisible(true);
            // Called after the visibility changes, so the hook sees the new state.
            owner.onSwitchedOff();
        }
    }

    static final class SwitchOnListener extends DebouncedClickListener {
        private ToggleButton owner;

        SwitchOnListener(ToggleButton toggleButton) {
            owner = toggleButton;
        }

        @Override
        public final void onClick(Actor actor) {
            // Clicking the off image switches the toggle on.
            owner.onImage.setVisible(true);
            owner.offImage.setVisible(false);
            owner.onSwitchedOn();
        }
    }
}
