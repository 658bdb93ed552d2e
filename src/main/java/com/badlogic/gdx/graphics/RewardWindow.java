/*
 * Shows a reward popup for a counter key and an amount, and grants the reward when the window
 * becomes ready. The constructor picks the icon from the key: "tg" and "tb" have their own icons,
 * and any other key uses the time icon. The amount is shown as "x" plus the count. onReady slides
 * the window in, adds the count to the saved counter, refreshes the main stage panels and plays
 * two sounds.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class RewardWindow extends GameActor implements Callback {

  private String rewardType;
  private int rewardCount;

  public RewardWindow(String type, int count) {
    rewardType = type;
    rewardCount = count;
    ActorBuilder builder = new ActorBuilder(this);
    builder.addImage("res/img/window/g_bg.png").centerInParent();
    builder.addImage("res/img/window/g_guang.png")
        .placeCenter(GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + 50)
        .getActor()
        .addAction(Actions.forever(Actions.rotateBy(-360, 3)));
    builder.addLabel("恭喜获得", "title").placeCenter(318, 891).name("center_过");

    switch(rewardType) {
      case "tg":
        //金币
        builder.addImage("res/img/game/d_jin2.png")
            .placeCenter(316, 628).name("center_icon");
        break;
      case "tb":
        //超级炸弹
        builder.addImage("res/img/game/skill_dan.png")
            .placeCenter(316, 628).name("center_icon");
        break;
      case "tc":
      default:
        //时间
        builder.addImage("res/img/game/skill_time.png")
            .placeCenter(316, 628).name("center_icon");
    }
    builder.addLabel("x" + rewardCount, "but50").placeCenter(322, 544).name("center_num");

    builder.addActor(GameAssets.widgets.button("确定", "but50",
        "res/img/com/but3.png", "res/img/com/but4.png")).position(195,329).autoName();
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {
        GameAssets.slideOutToTop(RewardWindow.this);
        game.mainStage.hideLastImage();
      }
    });
  }

  @Override
  public final void onReady() {
    GameAssets.slideInFromTop(this);
    // The reward is granted here, not in the constructor or on the confirm button, so each onReady
    // call adds the amount again.
    game.saveData.addCounter(rewardType, rewardCount);
    game.mainStage.refreshPanels();
    GameAssets.settings.playSound("res/sound/appear.mp3");
    GameAssets.settings.playSound("res/sound/lingjiang.mp3");
  }
}
