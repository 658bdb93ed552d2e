/*
 * Test helpers that start AndroidLauncher through AndroidHost, keep its ActivityController, and
 * act on the running game as a player would. Taps go through the game's input processor at the
 * centre of an actor on the screen. The finders walk the main stage's actor tree for actors by
 * type, for labels by text and for images by drawable. A loopback HTTP server answers every
 * request with one fixed reply and records what it received. openedUri reads the page the activity
 * last asked a browser to open.
 */
package com.badlogic.gdx.graphics;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import cc.dravidor.mouse.AndroidHost;
import cc.dravidor.mouse.AndroidLauncher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays the Android program in its host as a player would: starts it, taps actors, presses keys. */
final class Play {
    /**
     * Set by each restartToMap, so it always refers to the launcher from the latest start.
     */
    static ActivityController<AndroidLauncher> controller;

    private Play() {
    }

    static MainGame game() {
        return MainGame.instance;
    }

    static GameStage stage() {
        return MainGame.instance.mainStage;
    }

    /** Starts AndroidLauncher on an empty save and runs it until the level map shows. */
    static ChoiceScreen startToMap() {
        // Clears the shared preferences file before the start, so the game begins from an empty
        // save; commit writes it out before returning.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad.google.firemus", 0).edit().clear().commit();
        return restartToMap();
    }

    /** Starts AndroidLauncher again, keeping the save, and runs it until the level map shows. */
    static ChoiceScreen restartToMap() {
        controller = AndroidHost.start();
        // Waits until the map exists and the intro screen has gone, then runs half a second more
        // before returning the map.
        assertTrue("level map", AndroidHost.runUntil(() -> stage().choiceScreen != null && find(IntroScreen.class) == null, 60));
        AndroidHost.run(0.5f);
        return stage().choiceScreen;
    }

    /** Touches the middle of the actor on the screen and lets go, then draws a frame. */
    static void tap(Actor actor) {
        // The local centre, for example (50, 20) for a 100 by 40 actor, goes to stage and then to
        // screen coordinates, where y points down.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Vector2 screen = actor.getStage().stageToScreenCoordinates(point);
        InputProcessor input = Gdx.input.getInputProcessor();
        // Pointer 0 and button 0 are the only touch TouchFeedback reacts to. The frame drawn
        // afterwards lets the stage act on the tap.
        input.touchDown((int) screen.x, (int) screen.y, 0, 0);
        input.touchUp((int) screen.x, (int) screen.y, 0, 0);
        AndroidHost.frame();
    }

    /** Waits real time, as a player waits between taps on one button. */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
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
                // Each child is checked before its own children, so the list is in depth-first
                // pre-order. A Group that matches the type is added and also searched.
                found.addAll(findAll(type, (Group) child));
            }
        }
        return found;
    }

    /** The last actor of the type on the main stage, or null. */
    static <T extends Actor> T find(Class<T> type) {
        List<T> all = findAll(type, stage().getRoot());
        // Picks the last in that order; for example, of two windows the one added later wins.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * The last visible label on the main stage whose text is the given text, else the last whose
     * text contains it, or null.
     */
    static Label label(String text) {
        Label exact = null;
        Label containing = null;
        for (Label label : findAll(Label.class, stage().getRoot())) {
            // isVisible reads only the label's own flag, so a visible label inside a hidden parent
            // still counts.
            if (label.isVisible() && label.getText().toString().contains(text)) {
                containing = label;
                if (label.getText().toString().equals(text)) {
                    exact = label;
                }
            }
        }
        // An exact match wins over a containing one; for example, for 70 a label reading 70 beats
        // one reading 170, even if the latter comes later.
        return exact != null ? exact : containing;
    }

    /** The last visible image on the main stage that shows the given file, or null. */
    static Image image(String path) {
        // Drawables are compared by identity, which relies on the skin returning the same Drawable
        // for the same name each time.
        Drawable drawable = GameAssets.skin.getDrawable(path);
        Image last = null;
        for (Image image : findAll(Image.class, stage().getRoot())) {
            if (image.isVisible() && image.getDrawable() == drawable) {
                last = image;
            }
        }
        return last;
    }

    /** How many visible images under the root show the given file. */
    static int count(Group root, String path) {
        int count = 0;
        for (Image image : findAll(Image.class, root)) {
            // The same identity test as image, but it counts every visible match under the given
            // root.
            if (image.isVisible() && image.getDrawable() == GameAssets.skin.getDrawable(path)) {
                count++;
            }
        }
        return count;
    }

    /**
     * A server on this machine that answers every request with the status, the body and, when
     * given, the Date header (the JDK's own server always sends the current date); the requests it
     * got, method and body, are kept in received.
     */
    static ServerSocket serve(int status, String body, String date, List<String> received) throws IOException {
        // Port 0 lets the system pick a free port, which url reads back. The server listens only
        // on the loopback address, with a backlog of 50.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Takes the method from the request line, then reads headers up to the blank
                    // line and keeps the Content-Length value.
                    String method = in.readLine().split(" ")[0];
                    int length = 0;
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] request = new char[length];
                    // One read may return fewer chars than asked, so the loop continues until the
                    // whole body is in.
                    for (int read = 0; read < length; ) {
                        read += in.read(request, read, length - read);
                    }
                    received.add(method + " " + new String(request));
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    // The reason phrase is a fixed X. Connection: close, together with
                    // try-with-resources closing the socket, ends each exchange, so every
                    // connection serves one request.
                    String head = "HTTP/1.1 " + status + " X\r\n" + (date != null ? "Date: " + date + "\r\n" : "")
                            + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
                    socket.getOutputStream().write(head.getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().write(bytes);
                } catch (IOException e) {
                    // closed
                }
            }
        });
        // A daemon thread never keeps the JVM alive. Closing the server makes accept throw, and
        // the loop then sees isClosed and stops.
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    static String url(ServerSocket server) {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** The address of the next page the game opened in a browser, or null. */
    static String openedUri() {
        // Robolectric removes the intent it hands back, so each call returns the next started
        // activity, or null once none are left.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /** Taps where the visible label with the given text stands, as a player taps a button's word. */
    static void tapText(String text) {
        Label label = label(text);
        // Fails with the text in the message instead of a NullPointerException inside tap.
        assertTrue("no label " + text, label != null);
        tap(label);
    }
}
