package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

final class an$1 extends BackKeyListener {
    private long lastBackTime = 0;

    // Exits only when back is pressed twice within one second
    @Override
    public final void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // The first press always records, since lastBackTime starts at 0; a gap of exactly 1000 ms
        // exits.
        if (currentTime - lastBackTime > 1000) {
            lastBackTime = currentTime;
        } else {
            Gdx.app.exit();
        }
    }
}
