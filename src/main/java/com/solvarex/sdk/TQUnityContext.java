/*
 * Registers itself as JALRIREN's listener, then starts JALRIREN; after that, every lifecycle event
 * goes on to the activity callback once the superclass has handled it, back presses excepted, and
 * every SDK result becomes one UnitySendMessage call. The lifecycle forwards call
 * getActivityCallback without a check, so init must have left a callback set by the time onStart
 * runs.
 */
package com.solvarex.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game activity: it starts JALRIREN, passes its lifecycle to the user plug-in, and sends each
 * result to the game's script, one method of CALLBACK_GAMEOBJECT per callback, as JSON.
 */
public class TQUnityContext extends UnityPlayerActivity implements ITQSDKListener {

	public static final String CALLBACK_GAMEOBJECT = "JALRIRENCallback";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener has to be in place before init, because JALRIREN's onLoginResult, onLogout
		// and onPayResult call it directly, with no null check, and a plug-in may report during
		// init.
		JALRIREN.getInstance().setSDKListener(this);
		JALRIREN.getInstance().init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		JALRIREN.getInstance().getActivityCallback().onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JALRIREN.getInstance().getActivityCallback().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JALRIREN.getInstance().getActivityCallback().onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		JALRIREN.getInstance().getActivityCallback().onRestart();
	}

	@Override
	public void onBackPressed() {
		// Unlike the other forwards, the plug-in sees the press before super.onBackPressed runs
		// its default back handling.
		JALRIREN.getInstance().getActivityCallback().onBackPressed();
		super.onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		JALRIREN.getInstance().getActivityCallback().onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		JALRIREN.getInstance().getActivityCallback().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JALRIREN.getInstance().getActivityCallback().onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JALRIREN.getInstance().getActivityCallback().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResult(int type, String msg) {
		// For example, onResult(1, "ok") sends {"type":1,"msg":"ok"} to JALRIRENCallback.onResult.
		sendToUnity("onResult", "type", type, "msg", msg);
	}

	@Override
	public void onLoginResult(TQLoginResult result) {
		sendToUnity("onLoginResult", "result", result.result, "sdkUserID", result.sdkUserID, "sdkToken", result.sdkToken);
	}

	@Override
	public void onAuthResult(TQLoginResult result) {
		sendToUnity("onAuthResult", "result", result.result, "sdkUserID", result.sdkUserID, "sdkToken", result.sdkToken);
	}

	@Override
	public void onPayResult(TQPayResult result) {
		sendToUnity("onPayResult", "result", result.result, "extraData", result.extraData);
	}

	@Override
	public void onLogout() {
		// With no fields the message is "{}", so Unity still gets valid JSON.
		sendToUnity("onLogout");
	}

	@Override
	public void onSwitchAccount() {
		sendToUnity("onSwitchAccount");
	}

	@Override
	public void onSwitchAccount(String data) {
		// It uses the same Unity method name as the overload without data; the script tells the
		// two apart only by whether a data field is present.
		sendToUnity("onSwitchAccount", "data", data);
	}

	/**
	 * fields: name, value, name, value ...
	 */
	private void sendToUnity(String method, Object... fields) {
		// fields must have even length, with a String name at each even index. JSONObject.put with
		// a null value removes the key, so a null sdkToken leaves that field out. If put throws,
		// the pairs added so far are still sent.
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < fields.length; i += 2) {
				json.put((String) fields[i], fields[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT, method, json.toString());
	}
}
