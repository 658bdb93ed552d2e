package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Two-image toggle: clicking the visible image swaps to the other and calls the matching hook.
 */
public class ToggleButton extends NoTransformGroup {
    Image onImage;
    Image offImage;

    public ToggleButton(String onImageName, String offImageName) {
        onImage = GameAssets.tracker.image(onImageName);
        offImage = GameAssets.tracker.image(offImageName);
        offImage.setVisible(false);
        addActor(onImage);
        addActor(offImage);
        // Both images sit at the origin; the group takes its size from the on image.
        setSize(onImage.getWidth(), onImage.getHeight());
        GameAssets.tracker.setupButton(onImage);
        GameAssets.tracker.setupButton(offImage);
        onImage.addListener(new ar$1(this));
        offImage.addListener(new ar$2(this));
    }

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

    protected void onSwitchedOff() {
    }

    @Override
    public void clearListeners() {
        super.clearListeners();
        onImage.clearListeners();
        offImage.clearListeners();
        // Disabled so the images no longer receive hits after their listeners are gone.
        onImage.setTouchable(Touchable.disabled);
        offImage.setTouchable(Touchable.disabled);
    }
}
