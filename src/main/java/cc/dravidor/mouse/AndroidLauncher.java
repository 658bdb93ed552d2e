/*
 * Starts the game as a full-screen Android activity and connects platform services to it. onCreate
 * configures the window and libGDX, embeds the game view in a RelativeLayout and registers this
 * activity as the game's init callback. When onFinished is called later, service setup is posted
 * to the UI thread.
 */
package cc.dravidor.mouse;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.AndroidAdProvider;
import com.badlogic.gdx.graphics.MainGame;
import com.badlogic.gdx.graphics.ScreenListener;
import com.badlogic.gdx.graphics.UiThreadHost;
import com.badlogic.gdx.graphics.UmengAnalytics;

public class AndroidLauncher extends AndroidApplication implements UiThreadHost {
	private RelativeLayout layout;
	
	// Creates the ad and platform listeners and hands them to the game.
	private void initServices() {
		// Reads the game through the static instance, not the local object built in onCreate, so
		// that instance must already be set when this runs.
		MainGame game = MainGame.instance;
		AndroidAdProvider adManager = new AndroidAdProvider(this);
		game.sdkHelper.adController.setProvider(adManager);
		// Each service is also a lifecycle listener, so it receives the app's pause, resume and
		// dispose events.
		Gdx.app.addLifecycleListener(adManager);
		UmengAnalytics lifecycleHandler = new UmengAnalytics(this);
		game.sdkHelper.statistics.setListener(lifecycleHandler);
		Gdx.app.addLifecycleListener(lifecycleHandler);
		ScreenListener platformHandler = new ScreenListener(this);
		game.sdkHelper.setVersionInfo(platformHandler);
	}
	
	@Override
	public final void onFinished() {
		// Setup is posted here because each service is built with this activity.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initServices();
			}
		});
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useImmersiveMode = true;
		layout = new RelativeLayout(this);
		// Android requires window features to be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		MainGame game = new MainGame();
		// Lets the game call onFinished back on this activity.
		game.setInitCallback(this);
		View gameView = initializeForView(game, config);
		layout.addView(gameView);
		setContentView(layout);
	}
	
}
