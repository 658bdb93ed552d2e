/*
 * A pause panel for a GameScreen, with continue, restart and return buttons plus music and sound
 * toggles. Continue unlocks the screen's input, pops the dialog out and hides the main stage's
 * last image. Restart and return hand control to screen changes on mainStage. The toggles start
 * from the current settings and switch music and sound through GameAssets.settings.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;

public final class PauseMenuDialog extends GameActor implements Callback {
    
    public GameScreen screen;
    

    public PauseMenuDialog(final GameScreen g) {
        screen = g;
        
        // Transform must be on for any scale or rotation applied to this group to reach its
        // children; the centered origin makes such changes pivot on the middle.
        setTransform(true);
        setOrigin(Align.center);

        GameAssets.skin.getOrCreateNinePatch("res/img/window/guoguan_bg.png",
                408, 110, 200, 81);
        
        ActorBuilder builder = new ActorBuilder(this);

        builder.addImage("res/img/window/guoguan_bg.png")
            .size(540, 650).centerInParent();
        builder.addLabel("暂停", "title").placeCenter(318, 801).name("center_暂停");
        
        Button centerBtn = GameAssets.widgets.button("继续游戏", "but40", 
                "res/img/com/but1.png", "res/img/com/but4.png");
        builder.addActor(centerBtn).placeCenter(320, 650);
        
        Button restartBtn = GameAssets.widgets.button("重新开始", "but40", 
                "res/img/com/but3.png", "res/img/com/but4.png");
        builder.addActor(restartBtn).placeCenter(320, 530);
        
        Button backBtn = GameAssets.widgets.button("返回选关", "but40", 
                "res/img/com/but2.png", "res/img/com/but4.png");
        builder.addActor(backBtn).placeCenter(320, 410);
        
        centerBtn.addListener(new SoundClickListener() {
            @Override
            public void onClick(Actor button) {
                // Input is unlocked before the dialog leaves, matching the order
                // ExtraTimeDialog.close uses.
                screen.unlockInput();
                GameAssets.popOut(PauseMenuDialog.this);
                game.mainStage.hideLastImage();
            }
        });
        
        restartBtn.addListener(new SoundClickListener() {

            @Override
            public void onClick(Actor button) {
                // Restart and return switch screens directly, without unlocking input or popping
                // this dialog out first.
                game.mainStage.showGameScreen();
            }
        });
        
        backBtn.addListener(new SoundClickListener() {

            @Override
            public void onClick(Actor button) {
                game.mainStage.showChoiceScreen();
            }
        });
        
        ToggleButton musicBtn = new ToggleButton(
                "res/img/com/but_music.png",
                "res/img/com/but_music2.png") {
            @Override protected void onSwitchedOn() {
                GameAssets.settings.resumeMusic();
            }

            @Override protected void onSwitchedOff() {
                GameAssets.settings.pauseMusic();
            }
        };
        
        // The initial state mirrors the current music setting, so the button shows the right state
        // when the menu opens.
        musicBtn.setOn(GameAssets.settings.isMusicEnabled());
        
        builder.addActor(musicBtn).position(150, 180).autoName();
        
        ToggleButton soundBtn = new ToggleButton(
                "res/img/com/but_sound.png",
                "res/img/com/but_sound2.png") {
            @Override protected void onSwitchedOn() { 
                // Sound is enabled before the click sound is played, so the feedback is issued
                // with sound already on.
                GameAssets.settings.enableSound();
                GameAssets.settings.playSound("res/sound/com_touch.mp3");
            }
            
            @Override protected void onSwitchedOff() {
                GameAssets.settings.disableSound();
            }
        };
        
        soundBtn.setOn(GameAssets.settings.isSoundEnabled());
        
        builder.addActor(soundBtn).position(361, 178).autoName();
    }

    @Override public void onReady() {
        GameAssets.popIn(PauseMenuDialog.this);
    }

}
