/*
 * An animated slot configured through setupRole with role number 9.
 */
package com.badlogic.gdx.graphics;

public final class Slot9 extends AnimatedSlot {
    public Slot9() {
        setupRole(9);
    }
}
