package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class ar$1 extends DebouncedClickListener {
    private ToggleButton owner;

    ar$1(ToggleButton toggleButton) {
        owner = toggleButton;
    }

    @Override
    public final void onClick(Actor actor) {
        // Clicking the on image switches the toggle off.
        owner.onImage.setVisible(false);
        owner.offImage.setVisible(true);
        owner.onSwitchedOff();
    }
}
