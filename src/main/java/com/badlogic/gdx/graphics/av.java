package com.badlogic.gdx.graphics;

public class av extends ad {
    public ak config;

    public av() {
        // ak.instance must already be set when this is constructed.
        config = ak.instance;
    }
}
