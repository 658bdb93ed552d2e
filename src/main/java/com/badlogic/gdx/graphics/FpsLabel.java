/*
 * Label that rewrites itself every frame with the frame rate and the native and Java heap sizes in
 * whole millions of bytes.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 显示游戏的 FPS 与内存占用
 */
public final class FpsLabel extends Label {

    public FpsLabel() {
        super("", GameAssets.skin);
        // Sits 10 px in from the bottom-left corner of its parent.
        setPosition(10, 10);
    }

    /**
     * Counts in decimal millions, not in powers of two.
     */
    private static String megabytes(long value) {
        if (value < 1_000_000) {
            return "1m";
        } else {
            // Integer division truncates, e.g. 2,500,000 shows as "2m".
            return value / 1_000_000 + "m";
        }
    }

    /**
     * Text is rebuilt every frame. delta is not used.
     */
    @Override
    public final void act(@SuppressWarnings("UnusedParameters") float delta) {
        int fps = Gdx.graphics.getFramesPerSecond();
        long nativeHeap = Gdx.app.getNativeHeap();
        long javaHeap = Gdx.app.getJavaHeap();

        setText("FPS: " + fps + ", N: " + megabytes(nativeHeap) + ", J: " + megabytes(javaHeap));
    }
}
