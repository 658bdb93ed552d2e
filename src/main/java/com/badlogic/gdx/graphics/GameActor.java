package com.badlogic.gdx.graphics;

public class GameActor extends ad {
    public MainGame config;

    public GameActor() {
        // MainGame.instance must already be set when this is constructed.
        config = MainGame.instance;
    }
}
