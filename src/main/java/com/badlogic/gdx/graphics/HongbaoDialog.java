/*
 * Runs a two-stage red-packet dialog for one level number. The first panel pops in with an open
 * button; tapping it plays the "hongbaokai" animation, draws a random amount from a range picked
 * by that number and saves it with addRedPacket. After 1.5 s the content is replaced by a second
 * panel that shows that amount, the stage panels are refreshed, and the level's bubble is removed
 * from the choice screen. A tap reported on the dialog itself, or on the close button, shrinks the
 * panel and removes the dialog.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

public final class HongbaoDialog extends GameActor implements Callback {

    int type;
    /**
     * startX and startY place both the open button and the opening animation, so the animation
     * appears exactly where the button was.
     */
    int startX = 175;
    int startY = 169;
    Random random = game.random;
    /**
     * Two decimals with at least one integer digit, so 0.5 becomes "0.50". A decimal point in every
     * locale, so Float.parseFloat reads the text back.
     */
    DecimalFormat moneyFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    String amountText;

    public HongbaoDialog(int hongbao) {
        this.type = hongbao;
        Group panel = new Group();
        addActor(panel);
        ActorBuilder ab = new ActorBuilder(panel);

        Actor img = ab.addImage("res/img/choice/hongbaobg1.png").getActor();
        // The panel takes the background's size, so the centring and centre origin below use the
        // real dialog bounds.
        panel.setSize(img.getWidth(), img.getHeight());

        ab.addImage("res/img/choice/hongbao_kai.png").position(startX, startY);

        ab.addAlphaFeedback();
        ab.addListener(new DebouncedClickListener(2000) {
            @Override
            public void onClick(Actor actor) {
                // Touch is disabled before anything else, so a second tap cannot draw and save
                // another amount.
                actor.setTouchable(Touchable.disabled);
                actor.setVisible(false);
                PooledAnimationActor ani = new PooledAnimationActor("hongbaokai");
                ani.disableAutoRemove(false);
                ani.setPosition(startX, startY);
                panel.addActor(ani);

                float amount;
                // The range depends on the level number. Levels 1 and 7 give 2 to under 3, 4 gives
                // exactly 1.35, and 10 gives 3 to under 4. Other levels under 50 give 1 to under
                // 2, under 100 give 0.8 to under 1.8, under 160 give 0.5 to under 1.5, and the
                // rest give 0.01 to under 1.01.
                if (hongbao == 1) {
                    amount = 2 + random.nextFloat();
                } else if (hongbao == 4) {
                    amount = 1.35f;
                } else if (hongbao == 7) {
                    amount = 2 + random.nextFloat();
                } else if (hongbao == 10) {
                    amount = 3 + random.nextFloat();
                } else if (hongbao < 50) {
                    amount = 1 + random.nextFloat();
                } else if (hongbao < 100) {
                    amount = 0.8f + random.nextFloat();
                } else if (hongbao < 160) {
                    amount = 0.5f + random.nextFloat();
                } else {
                    amount = 0.01f + random.nextFloat();
                }

                // Formatting to text and parsing it back saves exactly the shown value: 2.456
                // becomes "2.46" and is saved as 2.46f.
                amountText = moneyFormat.format(amount);
                float savedAmount = Float.parseFloat(amountText);
                game.saveData.addRedPacket(hongbao, savedAmount);
                // show the opened red packet after the animation
                addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
                    public void run() {
                        // Removes the first panel and the animation before the second panel is
                        // built.
                        clearChildren();
                        // This panel shadows the outer one, so the dialog-wide listener below
                        // shrinks this new panel.
                        Group panel = new Group();
                        addActor(panel);

                        addListener(new DebouncedClickListener() {
                            @Override
                            public void onClick(Actor actor) {
                                // Acts only when the reported actor is the dialog itself.
                                if (actor != HongbaoDialog.this)
                                    return;

                                // Touch is disabled on the whole dialog first so another tap cannot
                                // restart the shrink. The dialog shrinks to half size over 0.4 s,
                                // then closes the window and removes itself.
                                HongbaoDialog.this.setTouchable(Touchable.disabled);
                                panel.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.4f, Interpolation.swingIn),
                                        Actions.run(new Runnable() {
                                            public void run() {
                                                game.mainStage.hideLastImage();
                                                remove();
                                            }
                                        })));
                            }
                        });

                        ActorBuilder ab = new ActorBuilder(panel);
                        Actor img = ab.addImage("res/img/choice/hongbaobg2.png").getActor();

                        panel.setSize(img.getWidth(), img.getHeight());

                        // The amount text is anchored by its bottom-right corner at (308, 296), so
                        // longer amounts extend leftward.
                        ab.addLabel(amountText, "black60").positionFixed(308, 296, Align.bottomRight);

                        ab.addImage("res/img/choice/hongbao_guanbi.png").position(27, 608);
                        ab.addListener(new DebouncedClickListener(2000) {
                            @Override
                            public void onClick(Actor actor) {
                                // The button's parent is the second panel, so this runs the same
                                // shrink and close as a tap on the dialog.
                                Group g = (Group) actor.getParent();
                                HongbaoDialog.this.setTouchable(Touchable.disabled);
                                g.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.4f, Interpolation.swingIn),
                                        Actions.run(new Runnable() {
                                            public void run() {
                                                game.mainStage.hideLastImage();
                                                remove();
                                            }
                                        })));
                            }
                        });
                        WidgetFactory.centerInParent(panel);
                        panel.setOrigin(Align.center);

                        game.mainStage.refreshPanels();
                        if (game.mainStage.choiceScreen != null) {
                            // The level number doubles as the key for the choice screen's node
                            // map.
                            game.mainStage.choiceScreen.removeLevelBubble(hongbao);
                        }
                    }
                })));
            }
        });
        WidgetFactory.centerInParent(panel);
        panel.setOrigin(Align.center);
        // Centring happens after sizing, and the centre origin makes the pop-in grow from the
        // middle, from 0.5 to 1.0 over 0.3 s.
        panel.setScale(0.5f);
        ScaleToAction popIn = Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swingOut);
        panel.addAction(popIn);
    }

    /**
     * Registers four frames of 0.1 s each, looping, under "hongbaokai", the same id the open
     * animation in the click handler uses.
     */
    public static void preloadAnimation() {

        String aniId = "hongbaokai";
        TextureRegion[] frames = new TextureRegion[4];
        frames[0] = GameAssets.skin.getOrLoadRegion("res/img/choice/hongbao_kai1.png");
        frames[1] = GameAssets.skin.getOrLoadRegion("res/img/choice/hongbao_kai2.png");
        frames[2] = GameAssets.skin.getOrLoadRegion("res/img/choice/hongbao_kai3.png");
        frames[3] = GameAssets.skin.getOrLoadRegion("res/img/choice/hongbao_kai4.png");

        Animation ani = new Animation(0.1f, frames);
        ani.setPlayMode(PlayMode.LOOP);
        GameAssets.skin.addAnimation(aniId, ani);

    }

    @Override
    public void onReady() {
    }
}
