/*
 * FullScreenGroup that also holds the main game object, captured at construction.
 */
package com.badlogic.gdx.graphics;

public class GameActor extends FullScreenGroup {
    public MainGame game;

    public GameActor() {
        // MainGame.instance must already be set when this is constructed.
        game = MainGame.instance;
    }
}
