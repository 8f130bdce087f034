/*
 * Application subclass whose onCreate only runs the default behaviour.
 */
package com.jalriren.helper;

import android.app.Application;

public class OKApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
