/*
 * Desktop entry point: opens an LWJGL3 window sized to the game's portrait 640x1136 layout and
 * starts MainGame in it.
 */
package cc.dravidor.mouse;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.MainGame;

/**
 * Desktop start: runs the game on LWJGL3. Internal files are read from the working directory, which
 * must be the assets folder.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Mouse");
		// The 640x1136 virtual screen, scaled down to fit the display.
		float scale = Math.min(1f, (Lwjgl3ApplicationConfiguration.getDisplayMode().height - 64) / 1136f);
		// On a display 1080 pixels high, scale is (1080 - 64) / 1136 ≈ 0.894, which gives a
		// 572x1016 window. Displays 1200 pixels high or taller keep scale 1.
		config.setWindowedMode(Math.round(640 * scale), Math.round(1136 * scale));
		new Lwjgl3Application(new MainGame(), config);
	}
}
