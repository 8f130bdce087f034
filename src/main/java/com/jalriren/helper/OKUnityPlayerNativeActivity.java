/*
 * Same lifecycle forwarding as OKUnityPlayerActivity but built on Unity's UnityPlayerActivity; its
 * log text also names OKUnityPlayerActivity, so both classes write the same create message.
 */
package com.jalriren.helper;

import android.os.Bundle;

import com.jalriren.channel.PlatformState;
import com.jalriren.helper.utils.Logger;
import com.unity3d.player.UnityPlayerActivity;

public class OKUnityPlayerNativeActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Logger.d("OKUnityPlayerActivity  onCreate !");
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformState.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		PlatformState.getInstance().onPause();
	}

}
