/*
 * Wraps android.util.Log behind one static switch: each level method checks isPrint before
 * writing, and the one-argument forms forward to the two-argument ones with the fixed TQ_Platform
 * tag. Printing stays on until setLogMode(false) is called.
 */
package com.jalriren.helper.utils;

import android.util.Log;

public class Logger {

	private static final String TAG = "TQ_Platform";
	private static boolean isPrint = true;

	public static void setLogMode(boolean isPrint){
		Logger.isPrint = isPrint;
	}
	
	public final static void i(String msg) {
		i(TAG, msg);
	}

	public final static void i(String tag, String msg) {
		if (isPrint)
			Log.i(tag, msg);
	}

	public final static void d(String msg) {
		d(TAG, msg);
	}

	public final static void d(String tag, String msg) {
		if (isPrint)
			Log.d(tag, msg);
	}

	public final static void w(String msg) {
		w(TAG, msg);
	}

	public final static void w(String tag, String msg) {
		if (isPrint)
			Log.w(tag, msg);
	}

	public final static void e(String msg) {
		e(TAG, msg);
	}

	public final static void e(String tag, String msg) {
		if (isPrint)
			Log.e(tag, msg);
	}

}
