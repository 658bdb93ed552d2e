/*
 * Scene2d key listener that turns the Android back key or the desktop Escape key into an
 * onBackPressed callback. DoubleBackExit implements that callback as exit-on-second-press.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class BackKeyListener extends InputListener {
    static {
        new DoubleBackExit();
    }

    public abstract void onBackPressed();

    @Override
    public boolean keyUp(InputEvent inputEvent, int keycode) {
        // Android back key or Escape on desktop
        boolean keyPressed = Keys.BACK == keycode || Keys.ESCAPE == keycode;
        if (keyPressed) {
            onBackPressed();
        }
        // Every key-up is marked handled, not only BACK or ESCAPE.
        return true;
    }

    static final class DoubleBackExit extends BackKeyListener {
        /**
         * Wall-clock time of the last recorded back press. A value of 0 means no press has been
         * recorded yet.
         */
        private long lastBackTime = 0;

        // Exits only when back is pressed twice within one second
        @Override
        public final void onBackPressed() {
            // A press at time t followed by one at t + 800 ms exits. A second press at t + 1500 ms
            // only records the new time and waits for another.
            long currentTime = System.currentTimeMillis();
            // The first press always records, since lastBackTime starts at 0; a gap of exactly
            // 1000 ms exits.
            if (currentTime - lastBackTime > 1000) {
                lastBackTime = currentTime;
            } else {
                Gdx.app.exit();
            }
        }
    }
}
