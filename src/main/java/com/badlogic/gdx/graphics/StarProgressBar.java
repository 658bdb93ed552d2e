/*
 * Star-rating progress bar. A ProgressFill shows collected divided by maxValue, a flash overlay
 * pulses on each update, and three empty star icons are covered by filled ones as the shown
 * fraction passes fixed thresholds. Callers set collected and call updateProgress. The bar's own
 * act watches the animation and calls addStar, which keeps filledCount and the star index in step.
 * indicatorPos follows the moving end of the fill in stage coordinates.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class StarProgressBar extends GameGroup {
    /**
     * Fractions the shown fill must exceed for the first, second and third star.
     */
    static float firstThreshold = 0.49F;
    static float secondThreshold = 0.74F;
    static float thirdThreshold = 0.99F;
    public Vector2 indicatorPos = new Vector2();
    public int collected = 0;
    private Image[] starIcons = new Image[3];
    public ProgressFill progressBar;
    private Image flashImage;
    // 进度条的最大值，就是3星所需的数量
    private int maxValue;
    int filledCount = 0;

    public StarProgressBar() {
        Image progressBg = GameAssets.widgets.image("res/img/game/pro_bar2.png");
        addActor(progressBg);
        this.setSize(progressBg.getWidth(), progressBg.getHeight());
        progressBg.setPosition(-3, -4);

        this.progressBar = new ProgressFill("res/img/game/pro_bar1.png") {
            @Override
            public void act(float delta) {
                super.act(delta);
                // Checks run only while the fill is animating, and the else-if chain adds at most
                // one star per frame.
                if (this.getRemaining() > 0) {
                    float value = StarProgressBar.this.progressBar.currentValue();
                    // The tip of the fill minus 15, e.g. width 300 at 0.5 gives 135; it is
                    // converted to stage coordinates below.
                    StarProgressBar.this.indicatorPos.x = StarProgressBar.this.progressBar.getWidth() * value - 15;
                    StarProgressBar.this.indicatorPos.y = StarProgressBar.this.progressBar.getY() - 10;
                    StarProgressBar.this.indicatorPos = localToStageCoordinates(StarProgressBar.this.indicatorPos);
                    if (StarProgressBar.this.filledCount == 0) {
                        if (value > firstThreshold) StarProgressBar.this.addStar();
                    } else if (StarProgressBar.this.filledCount == 1) {
                        if (value > secondThreshold) StarProgressBar.this.addStar();
                    } else if (StarProgressBar.this.filledCount == 2) {
                        if (value > thirdThreshold) StarProgressBar.this.addStar();
                    }
                }
            }
        };
        addActor(this.progressBar);
        this.progressBar.setPosition(2, 3);
        // Runs once, 3 s after creation, to set the indicator from the value shown at that moment.
        DelayAction updatePos = Actions.delay(3, Actions.run(new Runnable() {
            @Override
            public void run() {
                float value = StarProgressBar.this.progressBar.currentValue();
                StarProgressBar.this.indicatorPos.x = StarProgressBar.this.progressBar.getWidth() * value - 15;
                StarProgressBar.this.indicatorPos.y = StarProgressBar.this.progressBar.getY() - 10;
                StarProgressBar.this.progressBar.localToStageCoordinates(StarProgressBar.this.indicatorPos);
            }
        }));
        this.progressBar.addAction(updatePos);

        this.flashImage = GameAssets.widgets.image("res/img/game/pro_bar3.png");
        this.addActor(this.flashImage);
        this.flashImage.setPosition(-3, -4);
        this.flashImage.setVisible(false);

        for (int i = 0; i < 3; i++) {
            Image star = GameAssets.widgets.image("res/img/game/exp_xing2.png");
            addActor(star);
            this.starIcons[i] = star;
            // Slots sit 130 apart from the bar's middle, e.g. bar x 2 and width 300 give x 129,
            // 259 and 389.
            star.setPosition(
                this.progressBar.getX() - 23 + this.progressBar.getWidth() / 2 + i * 130,
                -7
            );
            star.setScale(0.7F);
        }

        // E.g. total 10 makes maxValue 20, so collecting 10 targets 0.5 and passes the first
        // threshold.
        this.maxValue = game.saveData.level.total * 2;
    }

    public final void updateProgress() {
        // setTarget caps the fraction at 1, so collecting beyond maxValue fills the bar
        // completely.
        this.progressBar.setTarget((float) this.collected / this.maxValue);
        // A flash that is already running is not restarted; the full flash takes 1 s: 0.3 in, 0.2
        // hold, 0.5 out.
        if (!this.flashImage.hasActions()) {
            this.flashImage.getColor().a = 0.0F;
            AlphaAction alphaIn = Actions.alpha(1.0F, 0.3F);
            AlphaAction alphaOut = Actions.alpha(0.0F, 0.5F);
            SequenceAction s = Actions.sequence(
                    Actions.show(),
                    alphaIn,
                    Actions.delay(0.2F),
                    alphaOut,
                    Actions.hide());
            this.flashImage.addAction(s);
        }
    }

    public final void addStar() {
        if (this.filledCount < 3) {
            Image star = GameAssets.widgets.image("res/img/game/exp_xing1.png");
            addActor(star);
            star.setPosition(
                this.progressBar.getX() - 23 + this.progressBar.getWidth() / 2 + this.filledCount * 130,
                -9
            );
            // The filled star shrinks from 15 times its size to 0.7 over 0.2 s, and the empty icon
            // underneath is hidden after 0.15 s.
            star.setScale(15.0F);
            star.addAction(Actions.scaleTo(0.7F, 0.7F, 0.2F));
            DelayAction hide = Actions.delay(0.15F, Actions.hide());
            this.starIcons[this.filledCount].addAction(hide);
            this.filledCount++;
        }
    }
}
