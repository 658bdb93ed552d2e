/*
 * A group that holds the whole level map and stacks background images upward, tracking the next
 * free height.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class LevelMapBuilder extends GameGroup {

    final ChoiceScreen screen;

    public LevelMapBuilder(ChoiceScreen baseGroup) {
        this.screen = baseGroup;
    }

    Group layer;
    int currentHeight;
    int mapHeight;

    /**
     * Places the image at (0, currentHeight), then adds its height. For example, two 1000-high
     * images land at 0 and 1000, leaving currentHeight at 2000.
     */
    final void addBackground(String fileName, Group layer) {
        String assetName = "res/img/window/" + fileName;
        Image ico = GameAssets.widgets.image(assetName);
        layer.addActor(ico);
        ico.setPosition(0, currentHeight);
        currentHeight += ico.getHeight();
    }
}
