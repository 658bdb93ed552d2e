/*
 * An animated slot configured through setupRole with role number 8.
 */
package com.badlogic.gdx.graphics;

public final class Slot8 extends AnimatedSlot {
    public Slot8() {
        setupRole(8);
    }
}
