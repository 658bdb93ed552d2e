package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 开始游戏
 */
final class bn$3 implements Runnable {
    private bn effectLayer;

    bn$3(final bn effectLayer) {
        this.effectLayer = effectLayer;
    }

    @Override
    public void run() {
        af.settings.playSound("res/sound/go.mp3");
        this.effectLayer.setTouchable(Touchable.disabled);
        bo gameScreen = this.effectLayer.gameScreen;
        gameScreen.startIdleCheck();
        gameScreen.startTimer();
    }
}
