package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class BackKeyListener extends InputListener {
    static {
        new an$1();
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
}
