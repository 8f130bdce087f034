/*
 * NativeActivity that logs its creation and passes onResume and onPause to the PlatformState
 * singleton after the framework's own handling.
 */
package com.jalriren.helper;

import android.app.NativeActivity;
import android.os.Bundle;

import com.jalriren.channel.PlatformState;
import com.jalriren.helper.utils.Logger;

public class OKUnityPlayerActivity extends NativeActivity {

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
