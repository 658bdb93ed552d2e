/*
 * Runnable that shows icons at a mole's slot, chosen by roleId. Roles 6 to 10 get a random icon
 * from EffectLayer's list, role 11 gets a fixed icon plus the translucent overlay and time icon,
 * and every other role gets nothing.
 */
package com.badlogic.gdx.graphics;

final class HitEffectTask implements Runnable {
    private EffectLayer effectLayer;
    private PoolableActor monster;

    HitEffectTask(final EffectLayer effectLayer, PoolableActor monster) {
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
