/*
 * Runnable that starts a round: it plays the go sound, stops the effect layer from taking touches,
 * then starts the screen's once-a-second mole check and its countdown.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 开始游戏
 */
final class GoEffectTask implements Runnable {
    private EffectLayer effectLayer;

    GoEffectTask(final EffectLayer effectLayer) {
        this.effectLayer = effectLayer;
    }

    @Override
    public void run() {
        GameAssets.settings.playSound("res/sound/go.mp3");
        this.effectLayer.setTouchable(Touchable.disabled);
        GameScreen gameScreen = this.effectLayer.gameScreen;
        gameScreen.startIdleCheck();
        gameScreen.startTimer();
    }
}
