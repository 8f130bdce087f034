/*
 * Launch screen that either shows a splash for two seconds or skips it, then starts an activity
 * named by a string resource and finishes itself. loadSplashView supplies the orientation or the
 * skip value. getResId picks the target: the game class when no string resource named by
 * Define.cmccEnterName exists, otherwise the class that resource names.
 */
package com.jalriren.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import com.jalriren.helper.utils.Define;
import com.jalriren.helper.utils.Helper;
import com.jalriren.helper.utils.SplashView;

public class OKGameLauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Follows the orientation of the activity underneath until the splash configuration sets
		// its own.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);

		SplashView splashView = new SplashView(OKGameLauncherActivity.this);
		int orientation = Helper
				.loadSplashView(OKGameLauncherActivity.this, splashView);
		// -1000 from loadSplashView means no splash is shown, so the next screen opens at once.
		if (orientation == -1000) {
			// 不显示闪屏，直接跳转
			if (getResId() == 0) {
				switch2NextView();
			} else {
				switchCMCCView();
			}
		} else {
			// 横竖屏根据闪屏配置选择
			setRequestedOrientation(orientation);
			setContentView(splashView);

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getResId() == 0) {
						switch2NextView();
					} else {
						switchCMCCView();
					}
				}
			}, 2000);
		}

	}

	private void switch2NextView() {
		String launch = getString(getResources().getIdentifier(
				new String(Define.gameClassName), "string", getPackageName()));

		// The incoming intent is reused so its extras and data reach the game, but the launcher's
		// MAIN intent, found by its toString text, is swapped for a blank one.
		Intent in = getIntent();
		String host = in.toString();
		if (host.contains("act=android.intent.action.MAIN")) {
			in = new Intent();
		}
		in.setClassName(getPackageName(), launch);
		startActivity(in);
		finish();
	}

	private void switchCMCCView() {
		String launch = getString(
				getResources().getIdentifier(new String(Define.cmccEnterName),
						"string", getPackageName()));
		Intent in = new Intent();
		in.setClassName(getPackageName(), launch);
		startActivity(in);
		finish();
	}

	/**
	 * getIdentifier returns 0 when no string resource of that name exists, which selects
	 * switch2NextView.
	 */
	private int getResId() {
		return getResources().getIdentifier(new String(Define.cmccEnterName),
				"string", getPackageName());
	}

}
