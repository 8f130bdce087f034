/*
 * Wraps android.util.Log behind one static switch: one-argument calls use the fixed TAG, and every
 * call is dropped while isPrint is false.
 */
package com.solvarex.sdk.utils;

import android.util.Log;

public class Logger {

	private final static String TAG = "JALRIREN";
	/**
	 * Starts true, so messages print until setLogMode(false) is called; all threads share this one
	 * unsynchronized flag.
	 */
	private static boolean isPrint = true;
	
	public static void setLogMode(boolean isPrint) {
		Logger.isPrint = isPrint;
	}
	
	public final static void i(String msg) {
		Logger.i(TAG, msg);
	}

	public final static void i(String tag, String msg) {
		if (isPrint) {
			Log.i(tag, msg);
		}
	}

	public final static void d(String msg) {
		Logger.d(TAG, msg);
	}

	public final static void d(String tag, String msg) {
		if (isPrint) {
			Log.d(tag, msg);
		}
	}

	public final static void w(String msg) {
		Logger.w(TAG, msg);
	}

	public final static void w(String tag, String msg) {
		if (isPrint) {
			Log.w(tag, msg);
		}
	}

	public final static void e(String msg) {
		Logger.e(TAG, msg);
	}

	public final static void e(String tag, String msg) {
		if (isPrint) {
			Log.e(tag, msg);
		}
	}
}
