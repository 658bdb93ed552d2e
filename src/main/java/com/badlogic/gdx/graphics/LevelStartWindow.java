/*
 * Builds the pre-level popup for the level currently loaded in saveData. It holds a title with the
 * level number, a goal area with one head per role, a shop row for a time item and a bomb item, a
 * close button and a start button. Each shop icon buys its item once through saveData.tryBuy with
 * key "tc" or "tb". A bought item shows its check mark and its icon stops taking touches, and the
 * check mark's visibility guards against a second purchase. Role heads are placed in one row at
 * three fixed column positions chosen by the role count.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public final class LevelStartWindow extends GameActor implements Callback {

  /**
   * Check-mark images over the two shop slots; both are hidden at first and each is made visible
   * when its item is bought.
   */
  Actor timeItem;
  Actor bombItem;
  /**
   * Column x positions and the row y for role heads, set just before the heads are laid out.
   */
  private int leftX;
  private int midX;
  private int rightX;
  private int rowY;

  public LevelStartWindow() {
    setTransform(true);
    setOrigin(Align.center);
    // Done before the builder adds these two textures as images and resizes them to 540x710 and
    // 410x130.
    GameAssets.skin.getOrCreateNinePatch("res/img/window/guoguan_bg.png", 408, 110, 200, 81);
    GameAssets.skin.getOrCreateNinePatch("res/img/window/zone_bg.png", 30, 30, 20, 20);

    ActorBuilder builder = new ActorBuilder(this);

    builder.addImage("res/img/window/guoguan_bg.png").size(540, 710).position(50, 163).autoName();
    builder.addImage("res/img/window/win_close.png").position(521, 759);
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {
        GameAssets.popOut(LevelStartWindow.this);
        game.mainStage.hideLastImage();
      }
    });

    // levelId is read once here, so the window must be built after the level is loaded into
    // saveData.
    builder.addLabel(String.format("第%d关", game.saveData.level.levelId)
        , "title").placeCenter(323, 781).name("center_");



    builder.addLabel("过关目标:", "white40").position(87, 651).autoName();
    builder.addLabel("兑换道具:", "white40").position(87, 449).autoName();

    builder.addImage("res/img/window/zone_bg.png").size(410, 130).position(110, 512).autoName();
    builder.addImage("res/img/window/zone_bg.png").size(410, 130).position(110, 315).autoName();
    builder.addImage("res/img/game/skill_dan.png").enableTouch().position(344, 320).autoName();
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {
        // 购买超级炸弹
        if (!bombItem.isVisible()) {
          // The price labels below are plain text. The cost actually charged is decided by
          // tryBuy.
          if (game.saveData.tryBuy("tb")) {
            game.mainStage.showTip("获得1个炸弹");
            bombItem.setVisible(true);
            // Disabling the tapped icon also stops later taps from producing the click sound or a
            // tip.
            actor.setTouchable(Touchable.disabled);
          } else {
            game.mainStage.showTip("金币不足");
          }
        }
      }
    });

    builder.addImage("res/img/game/skill_time.png").enableTouch().position(170, 322).autoName();
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {
        // 购买加时
        if (!timeItem.isVisible()) {
          if (game.saveData.tryBuy("tc")) {
            game.mainStage.showTip("获得1个加时");
            timeItem.setVisible(true);
            actor.setTouchable(Touchable.disabled);
          } else {
            game.mainStage.showTip("金币不足");
          }
        }
      }
    });

    builder.addImage("res/img/com/gold_s.png").position(196, 316).autoName();
    builder.addImage("res/img/com/gold_s.png").position(368, 316).autoName();
    // These prices are only displayed: 50 sits next to the bomb icon at x 344, and 30 next to the
    // time icon at x 170.
    builder.addLabel("50","but20").position(401, 317).autoName();
    builder.addLabel("30","but20").position(231, 317).autoName();

    builder.addImage("res/img/window/guoduan_dui.png").position(199, 316).autoName();
    this.timeItem = builder.getActor();
    builder.addImage("res/img/window/guoduan_dui.png").position(368, 316).autoName();
    bombItem = builder.getActor();

    // 隐藏对号
    bombItem.setVisible(false);
    timeItem.setVisible(false);



    builder.addActor(GameAssets.widgets.button("开始", "but50", "res/img/com/but3.png", "res/img/com/but4.png" )).position(182, 205).autoName();
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {
        game.mainStage.showGameScreen();
      }
    });


    // roles and nums are parallel arrays: head i shows role roles[i] with target nums[i].
    Level level = game.saveData.level;
    int roleCount = level.roles.length;

    leftX = 125;
    midX = 245;
    rightX = 365;
    rowY = 506;

    //创建头像
    RoleHead[] heads = new RoleHead[roleCount];
    for (int i = 0; i < roleCount; i++) {
      RoleHead head = new RoleHead(level.roles[i], level.nums[i]);
      heads[i] = head;
      addActor(head);
      // The 0.8 scale applies about each head's center, because RoleHead sets its origin there.
      head.setScale(0.8f);
    }

    // With two roles, the heads sit between the columns at (125+245)/2-10 = 175 and (245+365)/2+10
    // = 315. With zero roles no heads exist, and with more than three the heads keep their default
    // position.
    if (roleCount == 1) {
      heads[0].setPosition(midX, rowY); // 居中本行
    } else if (roleCount == 2) {
      heads[0].setPosition((leftX + midX) / 2 - 10, rowY); // 第一个头像往左
      heads[1].setPosition((midX + rightX) / 2 + 10, rowY);  // 第二个头像往右
    } else if (roleCount == 3) {
      heads[0].setPosition(leftX, rowY);
      heads[1].setPosition(midX, rowY);
      heads[2].setPosition(rightX, rowY);
    }
  }

  @Override
  public final void onReady() {
    GameAssets.popIn(this);
  }

}
