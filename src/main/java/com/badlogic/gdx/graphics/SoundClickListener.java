/*
 * Click listener that plays the touch sound before handing the touch-down to
 * DebouncedClickListener.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Plays the touch sound on touch-down; the default constructor passes 1000.
 */
public class SoundClickListener extends DebouncedClickListener {
    public SoundClickListener() {
        super(1000);
    }

    public SoundClickListener(int milliseconds) {
        super(milliseconds);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Fires on every touch-down, including touches that never become a click.
        GameAssets.settings.playSound("res/sound/com_touch.mp3");
        // The parent's return value decides whether this listener keeps receiving the drag and
        // touch-up of this touch.
        return super.touchDown(event, x, y, pointer, button);
    }
}
