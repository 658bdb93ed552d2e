/*
 * An animated slot configured through setupRole with role number 6.
 */
package com.badlogic.gdx.graphics;

public final class Slot6 extends AnimatedSlot {

    public Slot6() {
        setupRole(6);
    }

}
