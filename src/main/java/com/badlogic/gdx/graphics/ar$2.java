package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;

final class ar$2 extends DebouncedClickListener {
    private ToggleButton owner;

    ar$2(ToggleButton toggleButton) {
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
