package com.badlogic.gdx.graphics;

public class at {
    public ak config;

    public at() {
        // ak.instance must be set before construction; a later change is not seen.
        config = ak.instance;
    }
}
