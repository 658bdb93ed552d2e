/*
 * An animated slot configured through setupRole with role number 10.
 */
package com.badlogic.gdx.graphics;

public final class Slot10 extends AnimatedSlot {
    public Slot10() {
        setupRole(10);
    }
}
