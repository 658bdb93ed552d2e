package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class aw$1$1 implements Runnable {
    private aw$1 parent;

    aw$1$1(aw$1 introLoadRunnable) {
        parent = introLoadRunnable;
    }

    @Override
    public final void run() {
        ChoiceScreen choiceScreen = new ChoiceScreen();
        parent.intro.config.mainStage.addActor(choiceScreen);
        // Sent behind the intro, so it is uncovered as the intro fades.
        choiceScreen.toBack();
        parent.intro.config.mainStage.currentPanel = choiceScreen;
        parent.intro.config.mainStage.addBackListener();
        // After a 1 s wait and a 1 s fade, assets are unloaded and then the intro is removed.
        SequenceAction sequence = Actions.sequence(Actions.delay(1.0f), Actions.fadeOut(1.0f), Actions.run(new aw$1$1$1(this)), Actions.removeActor());
        parent.intro.addAction(sequence);
    }
}
