/*
 * Stand-in for the Unity engine's UnityPlayer (stubs/): the engine is not rebuilt here.
 * UnitySendMessage only writes what would reach the game's script to the Android log.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + " " + message);
	}
}
