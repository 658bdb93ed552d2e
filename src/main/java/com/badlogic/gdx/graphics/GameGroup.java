/*
 * Plain touchable group that, unlike FullScreenGroup, is not given a default size. It holds the
 * main game object as captured when the group is built.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GameGroup extends Group {
    public MainGame game;

    public GameGroup() {
        // MainGame.instance must already be set; a later change is not picked up.
        game = MainGame.instance;
        setTouchable(Touchable.enabled);
        // Children are drawn without this group's transform, so its scale and rotation don't reach
        // them.
        setTransform(false);
    }
}
