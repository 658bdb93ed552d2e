/*
 * Shows an eight-slot prize wheel. Tapping the spin button picks a slot with a weighted random
 * draw and rotates the wheel so that slot ends where slot 1 started. It then closes the dialog and
 * passes the matching WheelPrize to mainStage.showReward. Index i of the static prizes list is
 * drawn at -45*i degrees, and rollResult, counted from 1, indexes the same list. An ad is
 * preloaded when a spin starts and shown 0.8 s after the reward, except on level 1.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

public final class LuckyWheelDialog extends GameActor implements Callback {
    
    
    /**
     * Holds the board image and the eight slot containers and rotates around its center, so
     * everything on it turns together.
     */
    Group wheel;
    
    /**
     * Shared by every instance. Its order sets both the slot drawn at each angle and the prize
     * paid for rollResult, so the two always agree.
     */
    static List<WheelPrize> prizes;
    
    Image spinButton;
    
    Actor closeButton;
    
    static {
        prizes = new ArrayList<WheelPrize>(8);
        prizes.add(new WheelPrize("tg", 20));
        prizes.add(new WheelPrize("tb", 2));
        prizes.add(new WheelPrize("tg", 30));
        prizes.add(new WheelPrize("tb", 1));
        prizes.add(new WheelPrize("tg", 80));
        prizes.add(new WheelPrize("tc", 1));
        prizes.add(new WheelPrize("tg", 100));
        prizes.add(new WheelPrize("tc", 2));
    }
    
    /**
     * The winning slot, from 1 to 8. It is set when a spin starts and read when the spin animation
     * ends.
     */
    int rollResult;
    

    public LuckyWheelDialog() {
        Image wheelBg = GameAssets.widgets.image("res/img/game/wheel_bg.png");
        Image wheelPointer = GameAssets.widgets.image("res/img/game/wheel_hand.png");
        spinButton = GameAssets.widgets.image("res/img/game/wheel_button.png");
        Image wheelBoard = GameAssets.widgets.image("res/img/game/wheel_zone.png");
        
        wheel = new Group();
        wheel.setSize(wheelBoard.getWidth(), wheelBoard.getHeight());
        wheel.setOrigin(Align.center);
        wheel.addActor(wheelBoard);
        
        addActor(wheelBg);
        addActor(wheel);
        addActor(wheelPointer);
        addActor(spinButton);
        
        ActorBuilder builder = new ActorBuilder(this);
        
        builder.addLabel("过关奖励", "title")
            .placeCenter(GameAssets.screenWidth / 2, 920);
        
        builder.addColoredLabel("每次过关都可以获得幸运转盘抽奖", 
                "white30", Color.valueOf("c2f56a"));
        builder.placeCenter(317, 222).name("center_a");
        
        builder.addImage("res/img/window/win_close.png").position(570, 1057).autoName();
        builder.addListener(new SoundClickListener() {
            @Override public void onClick(Actor button) {
                button.setVisible(false);
                close();
            }
        });
        
        closeButton = builder.getActor();
        closeButton.setVisible(false);
        
        // The close button appears 0.7 s after construction only when this config flag is true.
        // Otherwise nothing in this class shows it, and the dialog closes only after a spin.
        if (game.config.getBoolean("wheel_close")) {
            DelayAction delay = Actions.delay(0.7f, Actions.visible(true));
            closeButton.addAction(delay);
        }
        
        WidgetFactory.centerInParent(wheelBg);
        WidgetFactory.centerInParent(wheelPointer);
        WidgetFactory.centerInParent(wheel);
        WidgetFactory.centerInParent(spinButton);
        
        spinButton.setPosition(320, 570, Align.center);
        wheelPointer.setPosition(320, 672, Align.center);
        
        spinButton.setTouchable(Touchable.enabled);
        spinButton.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor button) {
                // Prevents a second spin while the wheel is still turning; the spin button is also
                // made untouchable below.
                if (wheel.hasActions()) {
                    return; // animating
                }
                
                // The roll sound starts 2.5 s in, partway through the high-speed phase of the 6.5
                // s sequence.
                LuckyWheelDialog.this.addAction(Actions.delay(2.5f, Actions.run(new Runnable() {
                    @Override public void run() {
                        GameAssets.settings.playSound("res/sound/roll.mp3");
                    }
                })));
                
                // rotate the wheel.
                int numSlot = prizes.size();
                game.sdkHelper.adController.loadInterstitial();
                
                spinButton.setTouchable(Touchable.disabled);
                // A pending 0.7 s reveal is dropped too, so the close button stays hidden mid-spin.
                closeButton.clearActions();
                closeButton.setVisible(false);

                rollResult = 1;
                
                // slots 2, 5 and 7 are re-rolled to make them rarer
                int randomResult = game.random.nextInt(numSlot) + 1;
                if (randomResult == 2 || randomResult == 5 || randomResult == 7) {
                    randomResult = game.random.nextInt(numSlot) + 1;
                    
                    if (randomResult == 5 || randomResult == 7) {
                        randomResult = game.random.nextInt(numSlot) + 1;
                    }
                }
                
                rollResult = randomResult;
                GameAssets.log.debug("roll begin:" + rollResult);
                
                // The two 720-degree slow phases plus the -1440 in targetMade make eight full
                // turns, so the net rotation is 45*(rollResult-1) degrees, and the division is
                // exact. For example, rollResult 3 gives 720/8 - 1440 = -1350. The total is -720 -
                // 1350 - 720 = -2790, which is +90 modulo 360 and cancels slot 3's -90 placement.
                // This assumes the wheel starts at rotation 0.
                int baseSpeedDegree = 360 * (rollResult- 1);
                int targetMade = baseSpeedDegree / numSlot - 1440;
                
                // start to roll degrees of each slot
                int spinSpeed = 720;
                float slowStart = 2;
                float highSpeed = 2;
                float slowEnd = 2;
                
                RotateByAction slowStartAction = Actions.rotateBy(-spinSpeed, slowStart, 
                        Interpolation.sineIn);
                
                RotateByAction highSpeedAction = Actions.rotateBy(targetMade, highSpeed);
                
                RotateByAction slowEndAction = Actions.rotateBy(-spinSpeed, slowEnd, 
                        Interpolation.sineOut);
                
                RunnableAction slowEndFinish = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        GameAssets.log.debug("roll end");
                        // The dialog starts sliding out before the prize is shown.
                        close();
                        WheelPrize prize = prizes.get(rollResult - 1);
                        game.mainStage.showReward(prize.type, prize.amount);
                        
                        DelayAction action = Actions.delay(0.8f, Actions.run(new Runnable() {
                            @Override public void run() {
                                game.sdkHelper.adController.showInterstitial();
                            }
                        }));
                        
                        if (game.saveData.level.levelId != 1) {
                            // The ad delay is attached to mainStage rather than to this dialog,
                            // because the dialog removes itself after its 0.5 s slide and actions
                            // on a removed actor no longer run.
                            game.mainStage.addAction(action);
                        }
                        
                    }
                });
                
                SequenceAction rollAnimation = Actions.sequence(
                        slowStartAction, highSpeedAction, slowEndAction, Actions.delay(0.5f), slowEndFinish);
                
                wheel.addAction(rollAnimation);
                
            }
        });
        
        
        // The count of eight matches the size of prizes. Each container pivots at (258, 258) on
        // the wheel, with its icon 175 px and its amount 120 px along the rotated upward axis, so
        // slot order o sits at -45*(o-1) degrees.
        for (int i=0; i<8; i++) {
            int order = i + 1;
            WheelPrize prize = prizes.get(i);
            String icon = prize.iconPath;
            
            String amount = "x" + prize.amount;
            
            Group slotContainer = new Group();
            slotContainer.setPosition(258, 258);
            slotContainer.setRotation(-(45 * (order - 1)));
            
            Image iconImage = GameAssets.widgets.image(icon);
            slotContainer.addActor(iconImage);
            
            Label amountLabel = GameAssets.widgets.label(amount, "black30");
            slotContainer.addActor(amountLabel);
            amountLabel.setPosition(-5, 120, Align.center);
            iconImage.setPosition(0, 175, Align.center);
            
            wheel.addActor(slotContainer);
        }
    }

    @Override
    public void onReady() {
        GameAssets.slideInFromLeft(this);
        GameAssets.settings.playSound("res/sound/appear.mp3");
    }
    
    /**
     * Slides left by one screen width over 0.5 s, then removes itself; unlike ExtraTimeDialog, it
     * unlocks no screen input.
     */
    public void close() {
        addAction(Actions.sequence(
                Actions.moveBy(-GameAssets.screenWidth, 0, 0.5f, Interpolation.swingIn),
                Actions.removeActor()));
        game.mainStage.hideLastImage();
    }

}
