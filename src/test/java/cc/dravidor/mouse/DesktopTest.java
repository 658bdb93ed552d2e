/*
 * Runs the desktop launcher on its own thread and drives the live game through its input
 * processor. It checks the channel read from config, uses the debug overlay's buttons to open the
 * wheel, the game screen and the level map, then hides the overlay, and finally checks the
 * two-press Escape exit. Every read or change of game state is posted to the game thread, and the
 * test thread only waits for the answers.
 */
package cc.dravidor.mouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.ChoiceScreen;
import com.badlogic.gdx.graphics.GameAssets;
import com.badlogic.gdx.graphics.GameScreen;
import com.badlogic.gdx.graphics.LuckyWheelDialog;
import com.badlogic.gdx.graphics.MainGame;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The desktop start on LWJGL3 (a display is needed: Xvfb here), run from the assets folder: the
 * desktop settings, the debug overlay and Escape as Back.
 */
public class DesktopTest {

    /** Runs the call on the game's thread and waits for its answer. */
    static <T> T onGame(Callable<T> call) throws Exception {
        // An exception thrown by the call is carried through the future, so get rethrows it
        // wrapped in ExecutionException. If no frame ever runs the runnable, get fails after 20
        // seconds with TimeoutException.
        CompletableFuture<T> answer = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                answer.complete(call.call());
            } catch (Throwable t) {
                answer.completeExceptionally(t);
            }
        });
        return answer.get(20, TimeUnit.SECONDS);
    }

    /**
     * Polls every 100 ms until the deadline. The condition runs only once Gdx.app and
     * MainGame.instance exist, so this can be called while the launcher is still starting. An
     * exception from the condition is not caught here.
     */
    static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app != null && MainGame.instance != null && onGame(condition)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Waits, as a player does, until no black cover is fading in or out over the screen. */
    static void waitForTheFade() throws Exception {
        // Looks for an Image that shows the skin's black drawable and still has actions; an empty
        // selection means the fade has finished. Fails the test after 3 seconds.
        assertTrue(waitFor(() -> !MainGame.instance.mainStage.getActors().select(a -> a instanceof Image && a.hasActions()
                && ((Image) a).getDrawable() == GameAssets.skin.getDrawable("black")).iterator().hasNext(), 3000));
    }

    /** Taps the debug button with the given word, as the mouse does. */
    static void tapDebug(String word) throws Exception {
        onGame(() -> {
            Stage overlay = MainGame.instance.overlayStage;
            for (Actor actor : overlay.getActors()) {
                if (actor instanceof Label && ((Label) actor).getText().toString().equals(word)) {
                    // Aims 5 units inside the label's lower-left corner and converts that point to
                    // screen coordinates. Down and then up go through the game's input processor,
                    // so the normal hit test and listeners run.
                    Vector2 p = overlay.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(5, 5)));
                    Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
                    Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
                    return true;
                }
            }
            // Raised inside onGame, this reaches the test as an ExecutionException.
            throw new AssertionError("no debug button " + word);
        });
    }

    @Test
    public void desktopStartsToTheMapWithItsSettingsDebugOverlayAndEscape() throws Exception {
        Thread game = new Thread(() -> DesktopLauncher.main(new String[0]));
        game.start();
        assertTrue(waitFor(() -> MainGame.instance.mainStage.choiceScreen != null, 60000));
        assertEquals("desktop", onGame(() -> MainGame.instance.config.getChannel()));
        // The overlay's actors are added after the map appears, so the test waits until all 11 are
        // there.
        assertTrue(waitFor(() -> MainGame.instance.overlayStage.getActors().size == 11, 10000));
        waitForTheFade();
        tapDebug("显示轮盘");
        assertTrue(waitFor(() -> MainGame.instance.mainStage.getActors().select(a -> a instanceof LuckyWheelDialog).iterator().hasNext(), 2000));
        tapDebug("显示游戏");
        assertTrue(waitFor(() -> MainGame.instance.mainStage.gameScreen instanceof GameScreen, 3000));
        waitForTheFade();
        tapDebug("显示选关");
        assertTrue(waitFor(() -> MainGame.instance.mainStage.choiceScreen instanceof ChoiceScreen
                && MainGame.instance.mainStage.gameScreen == null, 3000));
        waitForTheFade();
        tapDebug("隐藏字幕");
        assertTrue(waitFor(() -> MainGame.instance.overlayStage.getActors().size == 0, 2000));
        onGame(() -> Gdx.input.getInputProcessor().keyUp(Keys.ESCAPE));
        assertNotNull(onGame(() -> MainGame.instance.mainStage.getActors().select(
                a -> a instanceof Label && ((Label) a).getText().toString().equals("再按一次退出游戏")).iterator().next()));
        // The first Escape only shows the exit prompt, so the launcher thread must still be alive.
        assertFalse(!game.isAlive());
        onGame(() -> Gdx.input.getInputProcessor().keyUp(Keys.ESCAPE));
        // The second Escape ends the application; join waits up to 20 seconds for main to return.
        game.join(20000);
        assertFalse(game.isAlive());
    }
}
