/*
 * Builds the level-complete popup for the level held in saveData and records its star score. The
 * constructor derives one to three stars from the star bar's collected count against the level
 * total and stores them with setScore. It schedules each earned star to drop in with a sound and
 * particles, and then opens a lucky-wheel dialog. The window ignores touches for its first 3
 * seconds. The close button returns to level select and queues a red packet if the level has one;
 * the continue button shows the red packet at once or loads the next level and starts it.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class WinWindow extends GameActor implements Callback {


  private int starCount;
  /**
   * Positions of the three grey star placeholders; each earned star is placed on one of these.
   */
  private Point[] starSlots = new Point[3];
  /**
   * Captured when the window is built, so both buttons act on this level even after saveData loads
   * the next one.
   */
  int levelIndex = game.saveData.level.levelId;

  public WinWindow(GameScreen screen) {
    int collected = screen.hud.starBar.collected;
    int total = game.saveData.level.total;
    starCount = 1;

    // Stars come from the stars collected on the level's progress bar measured against the level
    // total. With total 20, 40 collected gives 3 stars, 30 gives 2, and anything lower gives 1.
    if (collected >= (total * 2)) {
      starCount = 3;
    } else if (collected >= (total * 1.5f)) {
      starCount = 2;
    } else if (collected >= total) {
      starCount = 1;
    }



    GameAssets.skin.getOrCreateNinePatch("res/img/window/guoguan_bg.png", 408, 110, 200, 81);
    GameAssets.skin.getOrCreateNinePatch("res/img/window/zone_bg.png", 30, 30, 20, 20);

    ActorBuilder builder = new ActorBuilder(this);


    //添加光芒和星星
    Actor guang = builder.addImage("res/img/game/result_guang.png").position(7, 566).getActor();
    builder.addImage("res/img/window/guoguan_bg.png").size(540, 650).centerInParent();
    builder.addLabel("恭喜过关", "title").placeCenter(320, 801).name("center_过");
    builder.addImage("res/img/game/xing1_2.png").position(118, 849).autoName();
    starSlots[0] = new Point(builder.getActor());
    builder.addImage("res/img/game/xing2_2.png").position(254, 872).autoName();
    starSlots[1] = new Point(builder.getActor());
    builder.addImage("res/img/game/xing3_2.png").position(390, 850).autoName();
    starSlots[2] = new Point(builder.getActor());

    //添加随机文本
    int r = game.random.nextInt(10);
    int base;
    switch(starCount) {
      case 3:
        base = 85;
        break;
      case 2:
        base = 75;
        break;
      case 1:
      default:
        base = 60;
        break;
    }
    String chinese = String.format("您已击败全国%d%%的玩家\n请再接再厉!", base + r);
    Label tempLabel = (Label) builder.addLabel(chinese,"but40").position(87, 593).autoName().getActor();
    tempLabel.setAlignment(Align.left);
    //添加旋转动画
    guang.addAction(Actions.forever(Actions.rotateBy(-360, 3)));


    builder.addImage("res/img/window/zone_bg.png").size(430, 150).position(102, 412).autoName();

    //根据当前关卡ID显示提示
    int i = game.saveData.level.levelId % 3;
    //填入下一个目标的数字
    int zoneIndex = i == 1 ? 0 : i == 2 ? 2 : 1;
    //添加挑战提示
    Label nextlevelLabel = (Label) builder.addColoredLabel(String.format(
        "再过[GREEN]%d[]关就可以获得红包奖励！\n天天有惊喜，豪礼送不断，\n赶快继续精彩的闯关之旅吧。",zoneIndex)
        , "white30", Color.valueOf("c2f56a")).position(127, 430).autoName().getActor();
    nextlevelLabel.setAlignment(Align.left);
    // 关闭按钮
    builder.addImage("res/img/window/win_close.png").position(504, 777).autoName();
    builder.addListener(new SoundClickListener() {
      @Override
      public final void onClick(Actor actor) {

        GameAssets.slideOutToTop(WinWindow.this);
        game.mainStage.hideLastImage();
        game.mainStage.showChoiceScreen();

        if (game.saveData.hasRedPacket(levelIndex)) {
          game.mainStage.showRedPacketLater(levelIndex);
        }
      }
    });

    builder.addActor(GameAssets.widgets.button("继续", "but50",
        "res/img/com/but3.png", "res/img/com/but4.png")).position(179, 292).autoName();
    builder.addListener(new SoundClickListener(3000) {
      @Override
      public final void onClick(Actor actor) {

        GameAssets.log.info("click 继续");

       
        // When a red packet exists, the next level is not loaded here; the red packet dialog is
        // shown instead.
        if (game.saveData.hasRedPacket(levelIndex)) {
          // 显示红包界面
          HongbaoDialog redPacketWindow = new HongbaoDialog(levelIndex);
          game.mainStage.showGroup(redPacketWindow);
        } else {
          //解锁下一关卡
          game.saveData.loadLevel(levelIndex + 1);
          game.mainStage.showGameScreen();
        }
      }

  
    });

    // 逐星星显示
    for (int star = 1; star <= starCount; star++) {
      String s = String.format("xing%d.png", star);
      Image img = GameAssets.widgets.image("res/img/game/" + s);
      addActor(img);

      // Star n uses slot n-1 and appears after 0.5 + 0.4n seconds, so stars 1 to 3 appear at 0.9,
      // 1.3 and 1.7 s, each shrinking from 14x to 1x over 0.15 s.
      final Point slot = starSlots[star - 1];
      img.setPosition(slot.x, slot.y);
      img.setScale(14);
      img.setVisible(false);
      img.addAction(Actions.sequence(Actions.delay(0.5f + 0.4f * star),
          Actions.show(), Actions.scaleTo(1, 1, 0.15f),
          Actions.run(new Runnable() {
            @Override
            public final void run() {
              GameAssets.settings.playSound("res/sound/xingxing.mp3");
              ParticleActor effect = new ParticleActor("res/img/star.p");
              WinWindow.this.addActor(effect);
              // The particle effect is offset by (60, 90) from the slot's corner.
              effect.setPosition(slot.x + 60, slot.y + 90);
            }
          })));

    }


    // Touch stays blocked for 3 s, which outlasts the star animation; with three stars the last
    // one settles at 1.7 + 0.15 = 1.85 s.
    setTouchable(Touchable.disabled);
    addAction(Actions.delay(3, Actions.touchable(Touchable.enabled)));

    //动画结束后弹出窗口
    addAction(Actions.delay(1.2f + starCount * 0.5f, Actions.run(new Runnable() {
      @Override
      public final void run() {
        LuckyWheelDialog dialog = new LuckyWheelDialog();
        game.mainStage.showGroup(dialog);
      }
    })));

    //保存关卡星星数量
    game.saveData.setScore(levelIndex, starCount);
  }

  @Override
  public final void onReady() {
    GameAssets.slideInFromTop(this);
    GameAssets.settings.playSound("res/sound/win.mp3");
  }
}
