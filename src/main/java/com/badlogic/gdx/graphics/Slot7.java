/*
 * An animated slot configured through setupRole with role number 7.
 */
package com.badlogic.gdx.graphics;

public final class Slot7 extends AnimatedSlot {

    public Slot7() {
        setupRole(7);
    }
}
