package com.badlogic.gdx.graphics;

final class bn$5 implements Runnable {
    private bn effectLayer;

    bn$5(final bn effectLayer) {
        this.effectLayer = effectLayer;
    }

    @Override
    public void run() {
        this.effectLayer.gameScreen.effectBusy = false;
    }
}
