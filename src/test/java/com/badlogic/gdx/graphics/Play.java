package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import cc.dravidor.mouse.AndroidHost;
import cc.dravidor.mouse.AndroidLauncher;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

/** Plays the Android program in its host as a player would: starts it, taps actors, presses keys. */
final class Play {
    static ActivityController<AndroidLauncher> controller;

    private Play() {
    }

    static MainGame game() {
        return MainGame.instance;
    }

    static GameStage stage() {
        return MainGame.instance.mainStage;
    }

    /** Starts AndroidLauncher and runs it until the intro has given way to the level map. */
    static ChoiceScreen startToMap() {
        controller = AndroidHost.start();
        assertTrue("level map", AndroidHost.runUntil(() -> stage().currentPanel != null && find(IntroScreen.class) == null, 60));
        AndroidHost.run(0.5f);
        return stage().currentPanel;
    }

    /** Touches the middle of the actor on the screen and lets go, then draws a frame. */
    static void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Vector2 screen = actor.getStage().stageToScreenCoordinates(point);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) screen.x, (int) screen.y, 0, 0);
        input.touchUp((int) screen.x, (int) screen.y, 0, 0);
        AndroidHost.frame();
    }

    static void key(int keycode) {
        Gdx.input.getInputProcessor().keyDown(keycode);
        Gdx.input.getInputProcessor().keyUp(keycode);
    }

    static <T extends Actor> List<T> findAll(Class<T> type, Group root) {
        List<T> found = new ArrayList<>();
        for (Actor child : root.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Group) {
                found.addAll(findAll(type, (Group) child));
            }
        }
        return found;
    }

    /** The last actor of the type on the main stage, or null. */
    static <T extends Actor> T find(Class<T> type) {
        List<T> all = findAll(type, stage().getRoot());
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The last visible label on the main stage whose text contains the given text, or null. */
    static Label label(String text) {
        Label last = null;
        for (Label label : findAll(Label.class, stage().getRoot())) {
            if (label.isVisible() && label.getText().toString().contains(text)) {
                last = label;
            }
        }
        return last;
    }

    /** Taps where the visible label with the given text stands, as a player taps a button's word. */
    static void tapText(String text) {
        Label label = label(text);
        assertTrue("no label " + text, label != null);
        tap(label);
    }
}
