package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GameGroup extends Group {
    public MainGame config;

    public GameGroup() {
        // MainGame.instance must already be set; a later change is not picked up.
        config = MainGame.instance;
        setTouchable(Touchable.enabled);
        // Children are drawn without this group's transform, so its scale and rotation don't reach
        // them.
        setTransform(false);
    }
}
