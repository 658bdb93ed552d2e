package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * One of the 16 holes. It holds at most one mole and owns the star flight path to the progress
 * bar.
 */
public final class HoleActor extends GameGroup {

    private static int width = 140, height = 120;

    public PoolableActor mole;

    public int screenX, screenY;

    /** Hammer image swung on a hit. **/
    private Image hammerImage;

    private Bezier<Vector2> flightPath;

    private Vector2 startPoint, controlPoint, endPoint;

    /**
     * The index start from left top 1, end at right bottom 16.
     */
    public int index;

    public GameScreen screen;

    /**
     * Must set offset manually.
     */
    public HoleActor(int index, GameScreen screen) {
        this.index = index;
        this.screen = screen;
        setSize(width, height);
    }

    /**
     * The hammer is created and positioned once, from the hole's position at the first swing.
     * setPosition must already have run.
     */
    public void swingHammer() {
        if(hammerImage == null) {
            hammerImage = GameAssets.widgets.image("res/img/game/chui1.png");
            hammerImage.setOrigin(Align.bottomRight);
            hammerImage.setPosition(getX() + 70, getY() + 80);
        }
        // Clearing actions and rotation lets a repeat hit restart the swing from 0°.
        hammerImage.clearActions();
        screen.effectLayer.addActor(hammerImage);
        hammerImage.setRotation(0);
        SequenceAction sequenceAction = Actions.sequence();
        // The hammer turns 50° then back 20°, ending at 30°. It is removed after 0.35s in total.
        sequenceAction.addAction(Actions.rotateBy(50, 0.15f, Interpolation.swingIn));
        sequenceAction.addAction(Actions.rotateBy(-20, 0.1f, Interpolation.sineOut));
        sequenceAction.addAction(Actions.delay(0.1f));
        sequenceAction.addAction(Actions.removeActor());
        hammerImage.addAction(sequenceAction);
    }

    /**
     * Requires setPosition() to have built flightPath. collected rises as each star is spawned;
     * updateProgress() runs only when that star lands.
     */
    public void spawnStars(int amount) {
        for(int i = 0; i < amount; i++) {
            final Image image = screen.gridPanel.obtainImage();
            screen.hud.starBar.collected++;
            image.setVisible(false);
            image.setPosition(startPoint.x, startPoint.y);
            screen.effectLayer.addActor(image);
            BezierMoveAction moveAction = new BezierMoveAction(flightPath);
            moveAction.setDuration(1f);
            image.addAction(Actions.sequence(
                    Actions.delay(0.12f + i * 0.06f), Actions.show(), moveAction,
                    Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            screen.hud.starBar.updateProgress();
                            screen.gridPanel.recycleImage(image);
                        }
                    }), Actions.removeActor()));

            // Only the first star plays the sound, at 1.12s, when it arrives (0.12s delay plus 1s
            // flight).
            if(i == 0) {
                image.addAction(Actions.delay(1.12f, Actions.run(new Runnable() {
                    public void run() {
                        GameAssets.settings.playSound("res/sound/starget.mp3");
                    }
                })));
            }
        }
    }

    public void attachMole(PoolableActor actor) {
        // Uses the static width (70 = 140/2), not getWidth().
        actor.setPosition(width / 2, 0);
        actor.slot = this;
        mole = actor;
        addActor(actor);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Slot's center's position.
        screenX = (int) (x + getWidth() / 2);
        screenY = (int) (y + getHeight() / 2);

        // Column of the hole (1-based index modulo 4).
        int column = index % 4;
        // Row of the hole, counted from the top.
        int row = (index - 1) / 4;

        // Depends on screen.hud already existing, so the HUD must be created before the
        // holes.
        startPoint = new Vector2(screenX - 19, screenY - 20);
        // Columns 1–2 curve through screenWidth at 50 per row from the bottom. Columns 3–4 (column 3
        // and 0) curve through x=0 at 100 per row. The top row (level 0) gives 200 and 400.
        if(column == 1 || column == 2)
            controlPoint = new Vector2(GameAssets.screenWidth, (4 - row) * 50);
        else
            controlPoint = new Vector2(0, (4 - row) * 100);
        // Shares the progress bar's indicatorPos vector rather than a copy of its value.
        endPoint = screen.hud.starBar.indicatorPos;
        Vector2[] points = { startPoint, controlPoint, endPoint };
        flightPath = new Bezier<>(points);
    }
}
