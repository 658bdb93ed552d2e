/*
 * Top bar of the level-select screen, built with ActorBuilder. It shows a star counter, which sums
 * the scores of the unlocked levels, and a gold counter that can optionally open an invite window.
 * The layout is fixed at construction, and only the gold text is refreshed later, through
 * updateGoldLabel.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * 选关界面的顶部栏：星总数和金币
 */
public final class ChoicePanel extends GameGroup {
    private Actor addGoldButton;
    private Label goldLabel;

    public ChoicePanel() {
        this.setSize(GameAssets.screenWidth, 100);
        // The bar is 100 pixels high and set 10 pixels above the top edge, so its top 10 pixels
        // fall off screen. With a screenHeight of 1136 it sits at y 1046.
        this.setPosition(0, GameAssets.screenHeight - 100 + 10);

        ActorBuilder builder = new ActorBuilder(this);
        GameAssets.skin.getOrCreateNinePatch("res/img/choice/panel_bg.png", 80, 80, 30, 30);
        builder.addImage("res/img/choice/panel_bg.png").size(220, 64).autoName().position(50, 10);
        builder.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor actor) {
                game.mainStage.showTip("已获得的星星数量/总数");
            }
        });
        builder.addImage("res/img/choice/star.png").autoName().position(10, 2);
        int totalStars = 0;
        int levelCount = game.saveData.unlockedLevel;
        // Sums getScore for levels 1 through unlockedLevel inclusive. With 4 unlocked levels the
        // label reads total/12.
        for (int i = 1; i <= levelCount; i++) {
            totalStars += game.saveData.getScore(i);
        }
        builder.addLabel(String.format("%d/%d", totalStars, levelCount * 3), "white40")
            .autoName()
            .placeCenter(110 + 60, 40);

        builder.addImage("res/img/choice/panel_bg.png").size(280, 64).autoName().position(345, 10);
        Actor goldArea = builder.getActor();
        builder.addImage("res/img/choice/gold.png").autoName().position(323, -5);
        builder.addImage("res/img/choice/add.png").autoName().position(567, 10);
        addGoldButton = builder.getActor();
        // Hidden by default and shown only when the gold_add config flag is set below.
        addGoldButton.setVisible(false);

        // Starts at "0". The real amount appears only after updateGoldLabel has been called.
        builder.addLabel("0", "white40").autoName().placeCenter(481, 40);
        goldLabel = (Label) builder.getActor();
        if (game.config.getBoolean("gold_add")) {
            addGoldButton.setVisible(true);
            // Only the gold background takes the touch. The gold icon and the plus image keep
            // their factory touch setting.
            goldArea.setTouchable(Touchable.enabled);
            goldArea.addListener(new SoundClickListener() {
                @Override
                public void onClick(Actor actor) {
                    InviteWindow inviteWindow = new InviteWindow();
                    game.mainStage.showGroup(inviteWindow);
                }
            });
        }
    }

    public final void updateGoldLabel() {
        int gold = game.saveData.getGold();
        goldLabel.setText(String.valueOf(gold));
    }
}
