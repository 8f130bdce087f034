/*
 * Application subclass whose onCreate only runs the framework's default startup.
 */
package com.solvarex.sdk;

import android.app.Application;

public class TQApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
