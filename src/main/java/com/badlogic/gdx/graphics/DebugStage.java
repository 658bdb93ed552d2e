package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Debug overlay stage: init() stacks a column of text buttons, each running one diagnostic action.
 */
public final class DebugStage extends Stage {
    MainGame game;
    GameStage navigator;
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
        // With GameAssets.offsetY at 1280, startY is 760.
        startY = GameAssets.offsetY - 20 - 500;
    }

    // Each new button is placed 40 pixels below the previous child
    private void addDebugButton(String text, Runnable action) {
        Label label = GameAssets.tracker.label(text, "black30");
        // Counted before adding, and init adds the FpsLabel first, so the first button gets index 1: with
        // startY 760 it lands at y 720.
        int size = getRoot().getChildren().size;
        addActor(label);
        label.setPosition(marginX, startY - size * 40);
        label.setTouchable(Touchable.enabled);
        GameAssets.tracker.setupButton(label);
        label.addListener(new am$3(this, 10, action));
    }

    public final void init() {
        // Guard makes init idempotent; a second call adds no duplicate buttons.
        if (!started) {
            started = true;
            // 3 is Application.LOG_DEBUG, so every log level is printed.
            Gdx.app.setLogLevel(3);
            // Added before the buttons, so it shifts every button down one 40-pixel slot.
            addActor(new FpsLabel());
            addDebugButton("启动垃圾回收", new am$1(this));
            addDebugButton("隐藏字幕", new am$4(this));
            addDebugButton("重启画面", new am$5(this));
            addDebugButton("显示选关", new am$6(this));
            addDebugButton("显示游戏", new am$7(this));
            addDebugButton("清空数据", new am$8(this));
            addDebugButton("显示轮盘", new am$9(this));
            addDebugButton("是否新的一天", new am$10(this));
            addDebugButton("访问配置服务器", new am$11(this));
            addDebugButton("版本", new am$2(this));
        }
    }
}
