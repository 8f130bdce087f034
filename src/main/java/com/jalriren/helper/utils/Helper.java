package com.jalriren.helper.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class Helper {
	/** 闪屏图片, in the app's assets */
	public static final String SPLASH_NAME = "splash.png";

	/**
	 * Puts the splash image into splashView and returns the orientation that fits its shape
	 * (landscape when wider than tall), or -1000 when there is no splash.
	 */
	public static int loadSplashView(Activity activity, SplashView splashView) {
		Bitmap bitmap = null;
		try (InputStream input = activity.getAssets().open(SPLASH_NAME)) {
			bitmap = BitmapFactory.decodeStream(input);
		} catch (IOException e) {
			Logger.d("no splash: " + SPLASH_NAME);
		}
		if (bitmap == null) {
			return -1000;
		}
		splashView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
		return bitmap.getWidth() > bitmap.getHeight() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
}
