/*
 * Callback interface with a single method that carries no data and returns nothing.
 */
package com.badlogic.gdx.graphics;

/**
 * Single callback with no arguments and no result.
 */
public interface Callback {
  void onReady();
}
