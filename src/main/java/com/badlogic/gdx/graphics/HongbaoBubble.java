/*
 * An animated red-packet marker that a LevelNode adds to itself. Two side images and a centred one
 * form one group, and the whole group bobs up and down forever.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class HongbaoBubble extends GameGroup {
    public HongbaoBubble(LevelNode levelNode) {
        // An offset inside the owning LevelNode. The node is 78 high, so y 105 puts the bubble
        // above it.
        setPosition(47, 105);

        Image img = GameAssets.widgets.image("res/img/choice/hongbao_chi1.png");
        addActor(img);
        img.setPosition(-50, -9);

        img = GameAssets.widgets.image("res/img/choice/hongbao_chi2.png");
        addActor(img);
        img.setPosition(19, -9);

        Image img2 = GameAssets.widgets.image("res/img/choice/hongbao_xiao.png");
        addActor(img2);
        WidgetFactory.centerInParent(img2);

        {
            // bob the whole bubble up and down
            MoveByAction moveDown = Actions.moveBy(0, -15, 0.4f, Interpolation.sine);
            MoveByAction moveUp = Actions.moveBy(0, 15, 0.4f, Interpolation.sine);
            // Down 15, then up 15, 0.4 s each, so each 0.8 s cycle ends where it began and the
            // bubble never drifts.
            SequenceAction bobSequence = Actions.sequence(moveDown, moveUp);
            RepeatAction bobForever = Actions.forever(bobSequence);
            addAction(bobForever);
        }
    }
}
