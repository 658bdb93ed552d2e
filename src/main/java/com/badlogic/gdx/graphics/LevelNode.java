/*
 * A fixed-size level marker on the map. setup picks a passed, locked or current icon, adds an
 * optional three-star row and the level number, and for the current level puts a pulsing glow
 * behind the icon. showBubble and removeBubble add and take off a red-packet bubble on the node.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class LevelNode extends GameGroup {
    private HongbaoBubble bubble;
    /**
     * Set by setup, and compared with the unlocked level by ChoiceScreen's click listener.
     */
    public int levelIndex;
    private Image icon;

    public LevelNode() {
        this.setSize(95, 78);
    }

    /**
     * Does nothing if no bubble was ever shown.
     */
    public final void removeBubble() {
        if (bubble != null)
            bubble.remove();

    }

    /**
     * state: 0 passed, 1 locked, anything else current. stars = -1 hides the star row;
     * otherwise three slots are drawn with the first `stars` filled, so values of 3 or more fill
     * all of them.
     */
    public final void setup(int state, int levelNum, int stars) {
        levelIndex = levelNum;
        Image img;
        if (state == 0) {
            img = GameAssets.widgets.image("res/img/choice/guan1.png");
            icon = img;
        } else if (state == 1) {
            img = GameAssets.widgets.image("res/img/choice/guan2.png");
            icon = img;
        } else {
            img = GameAssets.widgets.image("res/img/choice/guan3.png");
            icon = img;
            Image glow = GameAssets.widgets.image("res/img/choice/guan_guang.png");
            glow.setPosition(-14, -26);
            // Index 0 puts the glow behind the icon, the stars and the label added after it.
            addActorAt(0, glow);

            ScaleToAction grow = Actions.scaleTo(1.5f, 1.5f, 1.0f);
            AlphaAction fade = Actions.fadeOut(0.3f);
            // Each loop snaps the glow to 0.3 scale and full alpha, grows it to 1.5 over 1 s, then
            // fades it out over 0.3 s, so it pulses every 1.3 s.
            SequenceAction glowSequence = Actions.sequence(Actions.scaleTo(0.3f, 0.3f), Actions.alpha(1.0f),
                    grow, fade);
            RepeatAction glowForever = Actions.forever(glowSequence);
            glow.addAction(glowForever);
        }
        addActor(img);
        if (stars != -1) {
            int i = 0;
            while (i < 3) {
                if (i < stars) {
                    img = GameAssets.widgets.image("res/img/choice/guan_xing1.png");
                } else {
                    img = GameAssets.widgets.image("res/img/choice/guan_xing2.png");
                }
                addActor(img);
                // Slots sit 40 apart, at x -11, 29 and 69, and 34 below the node's origin.
                img.setPosition((i * 40) - 11, -34);
                i++;
            }
        }
        Label label = GameAssets.widgets.label(String.valueOf(levelNum), "white30");
        // The number is centered on (49, 50).
        label.setPosition(49, 50, Align.center);
        addActor(label);
    }

    /**
     * Only the latest bubble is kept in the field, and removeBubble uses that field.
     */
    public final void showBubble() {
        HongbaoBubble g = new HongbaoBubble(this);
        addActor(g);
        bubble = g;
    }
}
