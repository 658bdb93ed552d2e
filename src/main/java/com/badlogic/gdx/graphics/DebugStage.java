/*
 * Debug overlay stage. Once init() is called it shows an FPS label and a column of debounced text
 * buttons, each bound to a small Runnable. The runnables reach game state through this stage's
 * game and navigator fields, which are captured from MainGame.instance at construction. The stage
 * must therefore be created after MainGame has its main stage. The actions cover garbage
 * collection, clearing the overlay, screen switches, wiping save data, showing the lucky wheel,
 * and server-day checks.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Debug overlay stage: init() stacks a column of text buttons, each running one diagnostic action.
 */
public final class DebugStage extends Stage {
    /**
     * Captured once at construction. The actions below read saveData, visitor and sdkHelper
     * through it.
     */
    MainGame game;
    /**
     * The main stage as it was at construction. If MainGame.mainStage is replaced later, these
     * actions still drive this captured one.
     */
    GameStage navigator;
    /**
     * Set by the first init() call and never reset by any code shown here.
     */
    private boolean started;
    private int marginX;
    private int startY;

    public DebugStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
        // Only children take hits, so empty areas of this stage never swallow touches meant for
        // the game below.
        getRoot().setTouchable(Touchable.childrenOnly);
        game = MainGame.instance;
        navigator = game.mainStage;
        marginX = 10;
        // With GameAssets.screenHeight at 1136, startY is 616.
        startY = GameAssets.screenHeight - 20 - 500;
    }

    // Each new button is placed 40 pixels below the previous child
    private void addDebugButton(String text, Runnable action) {
        Label label = GameAssets.widgets.label(text, "black30");
        // Counted before adding, and init adds the FpsLabel first, so the first button gets index 1:
        // with startY 616 it lands at y 576.
        int size = getRoot().getChildren().size;
        addActor(label);
        label.setPosition(marginX, startY - size * 40);
        label.setTouchable(Touchable.enabled);
        GameAssets.widgets.setupButton(label);
        // The 10 ms debounce drops only near-instant repeat taps, so debug buttons respond to
        // quick successive presses.
        label.addListener(new ButtonListener(this, 10, action));
    }

    public final void init() {
        // Guard makes init idempotent; a second call adds no duplicate buttons.
        if (!started) {
            started = true;
            // Every log level is printed.
            Gdx.app.setLogLevel(Application.LOG_DEBUG);
            // Added before the buttons, so it shifts every button down one 40-pixel slot.
            addActor(new FpsLabel());
            // Buttons appear top to bottom in this order, 40 pixels apart. With startY 616 the
            // tenth button, for the version, lands at y 216.
            addDebugButton("启动垃圾回收", new GcAction(this));
            addDebugButton("隐藏字幕", new HideAction(this));
            addDebugButton("重启画面", new RefreshScreenAction(this));
            addDebugButton("显示选关", new ShowMapAction(this));
            addDebugButton("显示游戏", new ShowGameAction(this));
            addDebugButton("清空数据", new ClearDataAction(this));
            addDebugButton("显示轮盘", new LuckyWheelAction(this));
            addDebugButton("是否新的一天", new NewDayCheckAction(this));
            addDebugButton("访问配置服务器", new VisitServerAction(this));
            addDebugButton("版本", new VersionAction(this));
        }
    }

    static final class GcAction implements Runnable {
        GcAction(DebugStage debugStage) {
        }

        @Override
        public final void run() {
            // Only a request; the JVM may ignore it.
            System.gc();
        }
    }

    static final class VersionAction implements Runnable {
        private DebugStage owner;

        VersionAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // Printed to stdout rather than through the Gdx log.
            String version = owner.game.sdkHelper.getVersion();
            System.out.println(version);
        }
    }

    static final class ButtonListener extends DebouncedClickListener {
        private Runnable callback;

        ButtonListener(DebugStage debugStage, int milliseconds, Runnable runnable) {
            super(milliseconds);
            callback = runnable;
        }

        @Override
        public final void onClick(Actor actor) {
            // A null action is tolerated, making the button a no-op.
            if (callback != null) {
                callback.run();
            }
        }
    }

    static final class HideAction implements Runnable {
        private DebugStage owner;

        HideAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // Removes every actor, debug buttons included; started stays true, so init won't rebuild
            // them.
            owner.clear();
        }
    }

    static final class RefreshScreenAction implements Runnable {
        private DebugStage owner;

        RefreshScreenAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // Uses the main stage captured when this overlay was constructed.
            owner.navigator.showDebugOverlay();
        }
    }

    static final class ShowMapAction implements Runnable {
        private DebugStage owner;

        ShowMapAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // Uses the main stage captured when the overlay was constructed.
            owner.navigator.showChoiceScreen();
        }
    }

    static final class ShowGameAction implements Runnable {
        private DebugStage owner;

        ShowGameAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // Uses the main stage captured when the overlay was constructed.
            owner.navigator.showGameScreen();
        }
    }

    static final class ClearDataAction implements Runnable {
        private DebugStage owner;

        ClearDataAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // Clear must come first so save() persists the emptied entries.
            owner.game.saveData.props.clear();
            // The wipe is written to storage at once, with no confirmation step in between.
            owner.game.saveData.save();
        }
    }

    static final class LuckyWheelAction implements Runnable {
        private DebugStage owner;

        LuckyWheelAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // A new instance per click, so each press shows a fresh dialog.
            LuckyWheelDialog luckyDialog = new LuckyWheelDialog();
            // Shown on the captured main stage, not on this overlay.
            owner.navigator.showGroup(luckyDialog);
        }
    }

    static final class NewDayCheckAction implements Runnable {
        private DebugStage owner;

        NewDayCheckAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // Read-only check printed to stdout; no state changes.
            boolean isNewServerDay = owner.game.visitor.needsVisit();
            System.out.println("isNewServerDay:" + isNewServerDay);
        }
    }

    static final class VisitServerAction implements Runnable {
        private DebugStage owner;

        VisitServerAction(DebugStage debugStage) {
            owner = debugStage;
        }

        @Override
        public final void run() {
            // The result is not handled in this runnable.
            owner.game.visitor.visitServer();
        }
    }
}
