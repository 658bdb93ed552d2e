/*
 * Builds the level-failure popup and handles its three buttons. The constructor lays out a
 * background, a title, a skip button carrying a red count badge, a back-to-level-select button,
 * and a pulsing video button with a hint label; onReady plays the lose sound and pops the window
 * in. The skip button spends one "td" counter through saveData.consume and, on success, closes the
 * window and calls parent.winGame. refreshCounts shows the current "td" counter on the badge and
 * shows the video button and hint only while the ad controller reports a reward ready.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class FailWindow extends GameActor implements Callback {
  private Label reviveCountLabel;
  /**
   * Screen whose winGame is called once a skip has been paid for.
   */
  GameScreen parent;
  private Actor videoHint;
  private Actor videoButton;

  public FailWindow(GameScreen parent) {
    this.parent = parent;
    setTransform(true);
    setOrigin(Align.center);

    ActorBuilder builder = new ActorBuilder(this);
    builder.addImage("res/img/game/fail_bg.png").position(0, 420).autoName();
    builder.addLabel("闯关失败", "title").placeCenter(431, 639).name("center_过");

    Button button = GameAssets.widgets.button("直接过关", "but40",
        "res/img/com/but3.png", "res/img/com/but4.png");

    builder.addActor(button).position(359, 461).autoName();
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {
        // When consume returns false, the window stays open and only a tip is shown; on true the
        // badge is refreshed before the window pops out.
        if (game.saveData.consume("td")) {
          refreshCounts();
          GameAssets.popOut(FailWindow.this);
          game.mainStage.hideLastImage();
          game.sdkHelper.statistics.logEvent("us_d");
          parent.winGame();
        } else {
          game.mainStage.showTip("您没有直接过关的特权!");
        }
      }
    });

    builder.addActor(GameAssets.widgets.button("返回选关", "but40",
        "res/img/com/but2.png", "res/img/com/but4.png"))
        .position(38, 458).autoName();
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {
        game.mainStage.showChoiceScreen();
      }
    });

    //设置通关次数
    BadgeLabel badge = new BadgeLabel("0", GameAssets.skin, "red30");
    badge.setAlignment(Align.center);
    button.addActor(badge);
    // Centered on the button's top-right corner, moved 4 units left, so the badge overlaps that
    // corner; it reads "0" until refreshCounts runs.
    badge.setPosition(button.getWidth() - 4, button.getHeight(), Align.center);
    // With touch disabled, taps on the badge fall through to the skip button underneath.
    badge.setTouchable(Touchable.disabled);
    reviveCountLabel = badge;
    builder.addColoredLabel("观看视频可以获得直接过关的特权!",
        "white30",
        Color.valueOf("c2f56a"))
        .placeCenter(318, 231)
        .name("center_tip");
    // getActor returns the most recently added actor, here the hint label, which is kept so
    // refreshCounts can hide it.
    videoHint = builder.getActor();
    builder.addImage("res/img/com/but_video.png").position(250, 268).autoName();
    builder.addPulseFeedback();
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {
        game.sdkHelper.adController.playSkipVideo();
      }
    });

    //添加抖动动画
    videoButton = builder.getActor();
    // Endless pulse: grows to 1.2x over 0.5 s, then shrinks back over 0.5 s, one second per cycle.
    videoButton.addAction(Actions.forever(Actions.sequence(
        Actions.scaleTo(1.2f, 1.2f, 0.5f),
        Actions.scaleTo(1.0f, 1.0f, 0.5f)
    )));
  }

  @Override
  public final void onReady() {
    GameAssets.settings.playSound("res/sound/result_lose.mp3");
    GameAssets.popIn(this);
  }

  public final void refreshCounts() {
    int count = game.saveData.getCounter("td");
    reviveCountLabel.setText(String.valueOf(count));
    // rewardReady is read only when this runs, so refreshCounts has to be called again for the
    // video button to reflect a later change.
    videoButton.setVisible(game.sdkHelper.adController.rewardReady);
    videoHint.setVisible(game.sdkHelper.adController.rewardReady);
  }
}
