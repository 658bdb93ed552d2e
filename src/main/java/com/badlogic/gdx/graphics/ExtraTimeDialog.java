/*
 * Builds a panel that offers ten more seconds of play. The confirm button spends an item of type
 * "tc" if one can be consumed, and otherwise 30 gold. On success it adds time to the GameScreen
 * and refreshes the panels. Both buttons call close, which slides the dialog off, hides the main
 * stage's last image and unlocks the screen's input.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Offers 10 extra seconds. The dialog enters from x = screenWidth, sliding left over 0.5 s, and
 * leaves the same way to the right.
 */
public final class ExtraTimeDialog extends GameActor implements Callback {
    
    GameScreen screen;

    public ExtraTimeDialog(GameScreen g) {
        screen = g;
        
        GameAssets.skin.getOrCreateNinePatch("res/img/window/guoguan_bg.png",
                408, 110, 200, 81);
        
        ActorBuilder builder = new ActorBuilder(this);
        
        builder.addImage("res/img/window/guoguan_bg.png")
            .size(540, 510).centerInParent();
        
        builder.addImage("res/img/window/win_close.png").position(517, 705).autoName();
        builder.addListener(new SoundClickListener() {
            
            @Override
            public void onClick(Actor button) {
                close();
            }
        });
        
        builder.addLabel("时间提醒", "title").placeCenter(321, 731).name("center_过");
        builder.addImage("res/img/game/clock.png").position(158, 540).autoName();
        builder.addColoredLabel("时间不够了，\n闯关迫在眉睫!", "white30", Color.valueOf("1014b5"));
        ((Label)builder.position(297, 546).autoName().getActor()).setAlignment(Align.left);
        
        builder.addLabel("增加10秒游戏时间", "but40");
        builder.placeCenter(317, 494).name("center2");
        
        Button ok = GameAssets.widgets.button("确定", "but50", 
                "res/img/com/but3.png", "res/img/com/but4.png");
        builder.addActor(ok).position(181, 365).autoName();
        builder.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor button) {
                close();
                // close runs before the purchase, so input is unlocked and the slide-out starts
                // whether or not the time is granted.
                boolean granted = false;
                
                // a time charm is used first, otherwise 30 coins are spent
                if (game.saveData.consume("tc")) {
                    granted = true;
                } else if (game.saveData.hasEnoughGold(30)) {
                    game.saveData.spendGold(30);
                    granted = true;
                }
                
                // For example, with no "tc" item and 25 gold both checks fail, nothing is spent,
                // and the tip is shown instead.
                if (granted) {
                    game.sdkHelper.statistics.logEvent("us_c");
                    screen.addTime(10);
                    screen.effectLayer.showAddTime();
                    game.mainStage.refreshPanels();
                } else {
                    game.mainStage.showTip("金币不足");
                }
            }

            
        });
        
        
    }

    @Override
    public void onReady() {
        GameAssets.settings.playSound("res/sound/timeless.mp3");
        // Starts one screenWidth to the right and moves left by the same amount, so it rests at x = 0.
        setX(GameAssets.screenWidth);
        addAction(Actions.moveBy(-GameAssets.screenWidth, 0, 0.5f, 
                Interpolation.swingOut));
    }
    
    public void close() {
        // Mirrors onReady: the dialog moves right by one screen width over 0.5 s, then removes
        // itself from its parent.
        addAction(Actions.sequence(
                Actions.moveBy(GameAssets.screenWidth, 0, 0.5f, Interpolation.swingIn),
                Actions.removeActor()));
        // These two calls run immediately rather than after the slide, so the game regains input
        // while the panel is still leaving.
        game.mainStage.hideLastImage();
        screen.unlockInput();
    }
}
