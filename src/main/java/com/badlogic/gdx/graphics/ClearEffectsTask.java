/*
 * Runnable that clears the game screen's effectBusy flag through the effect layer it was built
 * with.
 */
package com.badlogic.gdx.graphics;

final class ClearEffectsTask implements Runnable {
    private EffectLayer effectLayer;

    ClearEffectsTask(final EffectLayer effectLayer) {
        this.effectLayer = effectLayer;
    }

    @Override
    public void run() {
        this.effectLayer.gameScreen.effectBusy = false;
    }
}
