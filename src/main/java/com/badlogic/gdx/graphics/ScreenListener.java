/*
 * Reads the version name of the activity's own package from Android's PackageManager and caches
 * it.
 */
package com.badlogic.gdx.graphics;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ScreenListener {
	private String version;
	private Activity activity;

	public ScreenListener(Activity activity) {
		this.activity = activity;
	}

	public String getVersion() {
		// A null result is not cached, so a failed read is retried on the next call.
		if (version == null) {
			version = readVersion();
		}
		return version;
	}

	public String readVersion() {
		PackageManager manager;
		PackageInfo info = null;
		manager = activity.getPackageManager();
		String appName = activity.getApplicationInfo().packageName;
		try {
			info = manager.getPackageInfo(appName, 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Reached only when the package lookup fails.
		return null;
	}



}
