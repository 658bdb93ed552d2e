package com.badlogic.gdx.graphics;

final class bn$4 implements Runnable {
    private bn effectLayer;
    private cs monster;

    bn$4(final bn effectLayer, cs monster) {
        this.effectLayer = effectLayer;
        this.monster = monster;
    }

    @Override
    public void run() {
        if (monster.roleId >= 6 && monster.roleId <= 10) {
            effectLayer.showRandomYa(monster.slot);
        } else if (monster.roleId == 11) {
            effectLayer.showYaEffect(monster.slot, "ya_boom.png");
            effectLayer.showWeakEffect();
            effectLayer.showTimeIcon();
        }
    }
}
