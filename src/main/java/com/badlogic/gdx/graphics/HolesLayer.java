package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.Pool;

import java.util.LinkedList;

public final class HolesLayer extends GameActor {
    private static Logger logger = new Logger("HolesLayer", Logger.DEBUG);

    /**
     * All paths start at the origin and end screenHeight below it, ±300 or ±400 sideways.
     * screenHeight is read when the class loads, so it must be set before HolesLayer is first used.
     */
    private static Bezier<Vector2> leftPath, farLeftPath, rightPath, farRightPath;

    private ActorPool spawner = new ActorPool();

    static {
        Vector2 startPoint = new Vector2(0, 0);
        Vector2 controlPoint = new Vector2(-150, 500);
        Vector2 endPoint = new Vector2(-300, -GameAssets.screenHeight);
        Vector2[] points = { startPoint, controlPoint, endPoint };
        leftPath = new Bezier<>(points);

        controlPoint = new Vector2(-200, 500);
        endPoint = new Vector2(-400, -GameAssets.screenHeight);
        points = new Vector2[] { startPoint, controlPoint, endPoint };
        farLeftPath = new Bezier<>(points);

        controlPoint = new Vector2(150, 500);
        endPoint = new Vector2(300, -GameAssets.screenHeight);
        points = new Vector2[] { startPoint, controlPoint, endPoint };
        rightPath = new Bezier<>(points);

        controlPoint = new Vector2(200, 500);
        endPoint = new Vector2(400, -GameAssets.screenHeight);
        points = new Vector2[] { startPoint, controlPoint, endPoint };
        farRightPath = new Bezier<>(points);

    }

    Pool<PooledAnimationActor> firePool;

    private HoleActor[] holes;

    private LinkedList<Image> spareImages;

    public GameScreen screen;

    public HolesLayer(GameScreen screen) {
        this.screen = screen;

        // Starts with room for 4 fires, capped at 16, one per hole. Each fire keeps its pool so it
        // can return itself.
        firePool = new Pool<PooledAnimationActor>(4, 16) {
            @Override
            protected PooledAnimationActor newObject() {
                PooledAnimationActor fire = new PooledAnimationActor("holeFire");
                fire.setPool(firePool);
                return fire;
            }
        };
        spareImages = new LinkedList<>();

        createHoles();
    }

    private void createHoles() {
        holes = new HoleActor[16];
        int index = 1;
        for(int y = 0; y < 4; y++) {
            for(int x = 0; x < 4; x++) {
                // Columns at x = 20, 175, 330, 485 and rows at y = 680, 500, 320, 140. Index 1 is
                // top-left and 16 bottom-right.
                int posx = x * 155 + 20;
                int posy = 680 - y * 180;
                Image bottom = GameAssets.widgets.image("res/img/game/mouse_hole.png");
                // The hole image is added before the HoleActor so it draws underneath the mole.
                addActor(bottom);
                bottom.setPosition(posx, posy);

                HoleActor hole = new HoleActor(index, screen);
                addActor(hole);
                holes[index - 1] = hole;
                // HoleActor needs this explicit setPosition to build its centre and star path.
                hole.setPosition(posx, posy);
                hole.addListener(new SingleTouchListener(this));
                index++;
            }
        }
    }

    /** caution: the index start from 1. **/
    public HoleActor getHole(int index) {
        return holes[index - 1];
    }

    public void popUpMoles() {
        // Scanning starts at a random hole and wraps. It stops after `lucky` moles (1..once), so
        // `once` must be at least 1.
        int offset = game.random.nextInt(16);
        int lucky = game.random.nextInt(game.saveData.level.once) + 1;
        int index = 0;
        for(int i = 0; i < 16; i++) {
            final HoleActor hole = getHole((offset + i) % 16 + 1);
            if(hole.mole != null) {
                continue;
            }
            // Each free hole has a 50% chance, so fewer than `lucky` moles may appear.
            if(game.random.nextBoolean()) {
                Level level = game.saveData.level;
                int moleIndex = game.random.nextInt(level.spawnRoles.size());
                final PoolableActor mole = spawner.obtain(level.spawnRoles.get(moleIndex));
                mole.restart();
                // The hole is marked occupied now, though the mole is attached up to 0.3s·n later,
                // so no one reuses it meanwhile.
                hole.mole = mole;
                hole.addAction(Actions.delay(0.3f * index, Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        hole.attachMole(mole);
                    }
                })));
                index++;
            }
            if(index == lucky) {
                break;
            }
        }
    }

    public void recycleImage(Image image) {
        spareImages.addLast(image);
    }

    public void hitHole(HoleActor hole) {
        // Only idle moles can be hit; any other state just logs.
        if(hole.mole != null && hole.mole.isIdle()) {
            PoolableActor mole = hole.mole;
            mole.delayedRemove(0.14f);
            hole.swingHammer();
            EffectLayer effects = screen.effectLayer;
            if(mole.roleId <= 10) {
                GameAssets.settings.playSound("res/sound/animalfly.mp3");
                GameAssets.settings.playSound("res/sound/animalhurt.mp3");
            } else if(mole.roleId == 11) {
                GameAssets.settings.playSound("res/sound/mistake.mp3");
            } else if(mole.roleId == 13) {
                GameAssets.settings.playSound("res/sound/stonehit.mp3");
            } else if(mole.roleId == 12) {
                GameAssets.settings.playSound("res/sound/box.mp3");
            }
            // Role ids above 5 also get the hit effect, 0.18s later.
            if(mole.roleId > 5) {
                DelayAction action = Actions.delay(0.18f, Actions.run(new HitEffectTask(effects, mole)));
                mole.slot.addAction(action);
            }
        } else {
            logger.debug("这个洞没有");
        }
    }


    public void launchMole(final PoolableActor mole) {
        screen.onTargetHit(mole);
        // Re-parents the mole from its hole to this layer. Hole coordinates are in this layer's
        // space, so the position still matches.
        addActor(mole);
        mole.setPosition(mole.slot.screenX, mole.slot.getY());
        // Column 4 gives 0 and falls to the last branch. In every column the first path has 50%
        // odds and the other two 25% each.
        int column = mole.slot.index % 4;
        // Direction is related to rotation.
        final int direction;
        Bezier<Vector2> path;
        if(column == 3) {
            if(game.random.nextBoolean()) {
                path = rightPath;
                direction = -1;
            } else if(game.random.nextBoolean()) {
                path = farLeftPath;
                direction = 1;
            } else {
                path = leftPath;
                direction = 1;
            }
        } else if(column == 2) {
            if(game.random.nextBoolean()) {
                path = rightPath;
                direction = -1;
            } else if(game.random.nextBoolean()) {
                path = farRightPath;
                direction = -1;
            } else {
                path = leftPath;
                direction = 1;
            }
        } else if(column == 1) {
            if(game.random.nextBoolean()) {
                path = rightPath;
                direction = -1;
            } else if(game.random.nextBoolean()) {
                path = farRightPath;
                direction = -1;
            } else {
                path = leftPath;
                direction = 1;
            }
        } else {
            if(game.random.nextBoolean()) {
                path = leftPath;
                direction = 1;
            } else if(game.random.nextBoolean()) {
                path = rightPath;
                direction = -1;
            } else {
                path = farLeftPath;
                direction = 1;
            }
        }
        BezierMoveToAction moveAction = new BezierMoveToAction(path);
        moveAction.setDuration(1f);
        // The spin sign follows the path side: −600° on right paths, +600° on left, over the 1s
        // flight.
        mole.addAction(Actions.sequence(
                Actions.parallel(moveAction, Actions.rotateBy(direction * 600, 1f)),
                Actions.removeActor()));
    }

    @Override
    public void act(float delta) {
        // While input is locked the whole layer freezes, including popTask's schedule and mole
        // animations.
        if(!screen.inputLocked) {
            super.act(delta);
        }
    }

    Action scheduledAction;

    public Image obtainImage() {
        return spareImages.size() > 0 ? spareImages.pollFirst() : GameAssets.widgets.image("res/img/game/xing.png");
    }

    public void showHoleFire(HoleActor hole) {
        PooledAnimationActor image = firePool.obtain();
        // Align.bottom places the fire's bottom-centre at that point.
        image.setPosition(hole.screenX - 5f, hole.getY() + 23f, Align.bottom);
        addActor(image);
    }

    public void hideMoles() {
        for(final HoleActor hole : holes) {
            if(hole.mole != null && hole.mole.isIdle()) {
                // Role ids 11 and 13 are dismissed; other idle moles are removed after 0.35s.
                if(hole.mole.roleId == 11 || hole.mole.roleId == 13) {
                    hole.mole.dismiss();
                } else {
                    hole.mole.delayedRemove(0.35f);
                }
            }
            // Every hole gets fire at 0.3s, whether it had a mole or not.
            hole.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {

                @Override
                public void run() {
                    showHoleFire(hole);
                }
            })));
        }
    }

    Runnable popTask = new Runnable() {

        public void run() {
            // Each tick tries up to three random holes. Time drops by 1 only if the last one tried
            // is empty; when all three are occupied the tick costs nothing.
            if(screen.remainingTime != 0) {
                // Try up to three random holes for an empty one.
                HoleActor hole = null;
                for(int ntimes = 0; ntimes < 3; ntimes++) {
                    int index = game.random.nextInt(16) + 1;
                    hole = getHole(index);
                    if(hole.mole == null)
                        break;
                }
                if(hole.mole == null) {
                    screen.effectLayer.shootFire(hole);
                    screen.remainingTime--;
                    screen.hud.setTime(screen.remainingTime);
                }
            } else {
                // Stops the repeating tick; onCleanTimeEnd runs 0.85s later on the screen.
                removeAction(scheduledAction);
                DelayAction action = Actions.delay(0.85f, Actions.run(new Runnable() {
                    public void run() {
                        screen.onCleanTimeEnd();
                    }
                }));
                screen.addAction(action);
            }
        }
    };

    public void spawnMoleIn(HoleActor hole) {
        Level level = game.saveData.level;

        // Level has no roles: pick a random id.
        int roleId;
        if(level.hasNoRoles()) {
            // Without roles the id is random in 1..10.
            roleId = game.random.nextInt(10) + 1;
        } else {
            int index = game.random.nextInt(level.targetRoles.size());
            roleId = level.targetRoles.get(index);
        }
        final PoolableActor mole = spawner.obtain(roleId);
        hole.attachMole(mole);
        mole.delayedRemove(0.1f);
    }

    public void startSpawning() {
        boolean hasFire = false;
        for(final HoleActor hole : holes) {
            // Fire is shot only on holes holding an idle mole.
            if(hole.mole == null || !hole.mole.isIdle())
                continue;
            screen.effectLayer.shootFire(hole);
            hasFire = true;
        }
        RepeatAction action = Actions.forever(Actions.delay(0.35f, Actions.run(popTask)));
        Action second;
        // After any fire, the 0.35s popTask loop begins 0.7s later.
        if(hasFire) {
            second = Actions.sequence(Actions.delay(0.7f), action);
        } else {
            second = action;
        }
        addAction(second);
        // Kept so popTask can remove this loop once time reaches 0.
        scheduledAction = second;
    }

    public void resetMoles() {
        for(final HoleActor hole : holes) {
            if(hole.mole == null || !hole.mole.isIdle())
                continue;
            hole.mole.cancelPending();
        }
    }
}
