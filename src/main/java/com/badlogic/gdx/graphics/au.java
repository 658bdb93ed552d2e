package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class au extends Group {
    public ak config;

    public au() {
        // ak.instance must already be set; a later change is not picked up.
        config = ak.instance;
        setTouchable(Touchable.enabled);
        // Children are drawn without this group's transform, so its scale and rotation don't reach
        // them.
        setTransform(false);
    }
}
