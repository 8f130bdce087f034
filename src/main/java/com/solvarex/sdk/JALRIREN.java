package com.solvarex.sdk;

import android.app.Activity;

import com.solvarex.sdk.utils.SDKConfig;

/**
 * 框架入口: started by the game activity, it loads the settings and the plug-ins, keeps the user
 * plug-in the game calls, and hands the plug-in's results to the game's ITQSDKListener.
 */
public class JALRIREN {
	private static JALRIREN instance;

	private Activity context;
	private ITQSDKListener listener;
	private ITQActivityListener activityCallback;
	private ITQUser user;

	private JALRIREN() {
	}

	public static JALRIREN getInstance() {
		if (instance == null) {
			instance = new JALRIREN();
		}
		return instance;
	}

	public void init(Activity activity) {
		context = activity;
		SDKConfig.init(activity);
		TQComponentFactory.getInstance().init(activity);
		// type 1 in plugin_config.xml: the user plug-in
		user = (ITQUser) TQComponentFactory.getInstance().initComponent(1);
	}

	public Activity getContext() {
		return context;
	}

	/**
	 * The user API (login, pay, exit ...) of the plug-in created by init.
	 */
	public ITQUser getUser() {
		return user;
	}

	public void setSDKListener(ITQSDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(ITQActivityListener callback) {
		activityCallback = callback;
	}

	public ITQActivityListener getActivityCallback() {
		return activityCallback;
	}

	public void onLoginResult(TQLoginResult result) {
		listener.onLoginResult(result);
	}

	public void onLogout() {
		listener.onLogout();
	}

	public void onPayResult(TQPayResult result) {
		listener.onPayResult(result);
	}
}
