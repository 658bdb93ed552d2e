/*
 * A head badge that tracks how many taps remain for one role in the current level. It ignores
 * touches and shows the role portrait with a red counter starting at the target. Each increment
 * lowers the shown count. When taps reach the target, the counter and red badge are hidden and a
 * check mark zooms in from 10x to full size over 0.2 s. After that, increment returns at once.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class RoleHead extends Group {

  public int roleId;
  private int target;
  private int tapCount = 0;
  private Label countLabel;
  private Image redBg;
  private Image doneIcon;

  public RoleHead(int roleId, int target) {
    this.roleId = roleId;
    this.target = target;
    setTouchable(Touchable.disabled);

    Image background = GameAssets.widgets.image("res/img/window/head_bg.png");
    setSize(background.getWidth(), background.getHeight());
    setOrigin(Align.center);
    // Role 0 uses its own file, while every other role builds its file name from the id.
    Image headImage = GameAssets.widgets.image(this.roleId == 0 ? "res/img/role/head0.png" :
        String.format("res/img/role/head%d_3.png", this.roleId));
    countLabel = GameAssets.widgets.label(String.valueOf(this.target), "white30");
    redBg = GameAssets.widgets.image("res/img/window/red.png");

    addActor(background);
    addActor(headImage);
    WidgetFactory.centerInParent(headImage);
    addActor(redBg);
    addActor(countLabel);
    // The badge side is the larger of label width plus 6 and label height, plus 4, which keeps it
    // square around the text; a 20x30 label gives max(26, 30) + 4 = 34.
    float size = Math.max(countLabel.getWidth() + 6, countLabel.getHeight()) + 4;
    redBg.setSize(size, size);
    // The badge's lower-right corner sits at (background width + 4, 6).
    redBg.setPosition(background.getWidth() + 4, 6, Align.bottomRight);
    countLabel.setPosition(redBg.getX(Align.center), redBg.getY(Align.center), Align.center);

    doneIcon = GameAssets.widgets.image("res/img/window/guoduan_dui.png");
    addActor(doneIcon);
    doneIcon.setVisible(false);
    doneIcon.setPosition(background.getWidth() + 19, 2, Align.bottomRight);
  }

  public final void increment() {
    // The visible check mark marks completion, so taps past the target leave the count unchanged.
    if (doneIcon.isVisible()) {
      return;
    }

    ++tapCount;
    countLabel.setText(String.valueOf(target - tapCount));
    if (isDone()) {
      doneIcon.setVisible(true);
      redBg.setVisible(false);
      countLabel.setVisible(false);
      doneIcon.setScale(10);
      ScaleToAction scaleToAction = Actions.scaleTo(1.0f, 1.0f, 0.2f);
      doneIcon.addAction(scaleToAction);
    }
  }

  public final boolean isDone() {
    return tapCount >= target;
  }

  public final int remaining() {
    // Clamped, so a finished head reports 0 rather than a negative difference.
    return isDone() ? 0 : target - tapCount;
  }
}
