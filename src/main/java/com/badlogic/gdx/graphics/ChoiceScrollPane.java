/*
 * A clamped scroll pane over the level map that scrolls only vertically and re-scrolls to the
 * current level each time it lays out.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class ChoiceScrollPane extends ScrollPane {

    private ChoiceScreen screen;

    public ChoiceScrollPane(ChoiceScreen screen, Actor actor) {
        super(actor);
        this.screen = screen;
        WidgetFactory.setDefaultSize(this);
        this.setClamp(true);
        this.setOverscroll(false, false);
        this.setSmoothScrolling(false);
        this.setScrollingDisabled(true, false);
    }

    @Override
    public void layout() {
        super.layout();
        // The view's bottom edge is at maxY minus the scroll amount, so this puts currentLevelY
        // 300 units above it, clamped at the map's ends.
        this.setScrollY(this.getMaxY() - screen.currentLevelY + 300);
    }
}
