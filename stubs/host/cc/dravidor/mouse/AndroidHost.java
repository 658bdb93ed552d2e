// The Android host here: Robolectric builds AndroidLauncher, and this class plays the device's GL
// thread, calling libGDX's renderer (onSurfaceCreated, onSurfaceChanged, onDrawFrame) frame by frame
// with stand-ins for the device's GL. It does the host's part and no more.
package cc.dravidor.mouse;


import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class AndroidHost {
    /** Game time of one frame, in seconds. */
    public static final float FRAME = 1 / 30f;
    public static final int WIDTH = 640;
    public static final int HEIGHT = 1136;

    /** The device's GL10 as the renderer sees it: it names an OpenGL ES 2.0 context. */
    static final GL10 GL10_STAND_IN = (GL10) Proxy.newProxyInstance(AndroidHost.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 host" : "host";
                }
                // Every other GL10 call returns false, 0 or null and writes nothing, unlike a
                // device's GL, which does the work and fills query buffers.
                return defaultValue(method.getReturnType());
            });

    private static AndroidGraphics graphics;

    private AndroidHost() {
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return Boolean.FALSE;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }

    /**
     * Android's GL20 with the shader compile and link status answered as success and the context
     * named as GL10's: the GL calls themselves do nothing here.
     */
    static GL20 statusAnsweringGl(GL20 device) {
        return (GL20) Proxy.newProxyInstance(AndroidHost.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetString")) {
                        return GL10_STAND_IN.glGetString((Integer) args[0]);
                    }
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer
                            && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                        return null;
                    }
                    try {
                        return method.invoke(device, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    /**
     * Creates, starts and resumes AndroidLauncher, then creates its surface as a device would:
     * MainGame.create() runs here.
     */
    public static ActivityController<AndroidLauncher> start() {
        // Robolectric's MediaPlayer must be told about each data source; every music file lasts 2 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        graphics = (AndroidGraphics) controller.get().getGraphics();
        graphics.onSurfaceCreated(GL10_STAND_IN, null);
        graphics.setGL20(statusAnsweringGl(graphics.getGL20()));
        graphics.onSurfaceChanged(GL10_STAND_IN, WIDTH, HEIGHT);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Draws one frame of FRAME seconds, then runs what waits on the main thread. */
    public static void frame() {
        try {
            Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            last.setAccessible(true);
            // The last frame time is set so that libGDX's delta is about FRAME on every draw,
            // rather than measured from real elapsed time as on a device.
            last.setLong(graphics, System.nanoTime() - (long) (FRAME * 1e9));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(GL10_STAND_IN);
        ShadowLooper.idleMainLooper();
    }

    /** Draws frames for the given game time. */
    public static void run(float seconds) {
        for (float t = 0; t < seconds; t += FRAME) {
            frame();
        }
    }

    /**
     * Draws frames until the condition holds or the game time runs out, letting network threads
     * answer in between. Returns whether the condition holds.
     */
    public static boolean runUntil(BooleanSupplier condition, float maxSeconds) {
        for (float t = 0; t < maxSeconds && !condition.getAsBoolean(); t += FRAME) {
            frame();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Pauses the activity. libGDX's pause waits for the GL thread to draw one more frame, so this
     * plays that thread for it: it draws that frame once the pause is asked for.
     */
    public static void pause(ActivityController<AndroidLauncher> controller) {
        AndroidGraphics paused = graphics;
        AtomicBoolean done = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            try {
                Field pausing = AndroidGraphics.class.getDeclaredField("pause");
                pausing.setAccessible(true);
                while (!pausing.getBoolean(paused) && !done.get()) {
                    Thread.sleep(1);
                }
                if (!done.get()) {
                    paused.onDrawFrame(GL10_STAND_IN);
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        glThread.start();
        controller.pause();
        done.set(true);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }
}
