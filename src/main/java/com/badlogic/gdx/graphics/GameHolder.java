/*
 * Holder of the main game object, captured once at construction, for classes that are not actors.
 */
package com.badlogic.gdx.graphics;

public class GameHolder {
    public MainGame game;

    public GameHolder() {
        // MainGame.instance must be set before construction; a later change is not seen.
        game = MainGame.instance;
    }
}
