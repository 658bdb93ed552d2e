package com.badlogic.gdx.graphics;

public class GameActor extends FullScreenGroup {
    public MainGame config;

    public GameActor() {
        // MainGame.instance must already be set when this is constructed.
        config = MainGame.instance;
    }
}
