package cc.dravidor.mouse;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.a;
import com.badlogic.gdx.graphics.ak;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.cv;
import com.badlogic.gdx.graphics.cw;

/**
 * Activity hosting the libGDX view; also passed to the game so it can ask for ad and platform
 * services once it is ready.
 */
public class AndroidLauncher extends AndroidApplication implements cw {
	private RelativeLayout layout;
	
	// Creates the ad and platform listeners and hands them to the game.
	private void initServices() {
		ak game = ak.a;
		a adManager = new a(this);
		game.g.a.a(adManager);
		// Registered as lifecycle listeners so Android pause, resume and dispose reach the ad SDK
		// wrappers.
		Gdx.app.addLifecycleListener(adManager);
		b lifecycleHandler = new b(this);
		game.g.b.a(lifecycleHandler);
		Gdx.app.addLifecycleListener(lifecycleHandler);
		cv platformHandler = new cv(this);
		game.g.a(platformHandler);
	}
	
	/**
	 * Builds the services on the Android UI thread, whatever thread the game calls this from.
	 */
	@Override
	public final void a() {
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
		// Sensors are switched off because nothing reads them.
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useImmersiveMode = true;
		layout = new RelativeLayout(this);
		// Must come before setContentView below, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		ak debugGame = new ak();
		// The game receives this launcher before its view is created.
		debugGame.a(this);
		View gameView = initializeForView(debugGame, config);
		layout.addView(gameView);
		setContentView(layout);
	}
	
}
