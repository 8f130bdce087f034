/*
 * Activity lifecycle and result callbacks a component implements so the host activity can forward
 * these events to it.
 */
package com.solvarex.sdk;

import android.content.Intent;

public interface ITQActivityListener {
	public void onStart();

	public void onPause();

	public void onResume();

	public void onRestart();

	public void onBackPressed();

	public void onNewIntent(Intent intent);

	public void onStop();

	public void onDestroy();
	
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
