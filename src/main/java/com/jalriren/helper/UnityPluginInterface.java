/*
 * Unity-facing implementation of UnityBaseInterface that runs each SDK call on
 * UnityPlayer.currentActivity through the PlatformState singleton. Each call captures the target
 * GameObject name in an anonymous listener. That listener turns every PlatformState outcome into
 * an on...Finish call with a State value and a result string, which is empty where the outcome
 * carries none.
 */
package com.jalriren.helper;

import com.jalriren.channel.PlatformState;
import com.jalriren.helper.base.UnityBaseInterface;
import com.jalriren.helper.utils.Logger;
import com.jalriren.helper.utils.User;
import com.unity3d.player.UnityPlayer;

/**
 * SDK提供的供Unity调用的接口
 */
public class UnityPluginInterface extends UnityBaseInterface {

	/**
	 * Logs the role and passes it to PlatformState.
	 */
	@Override
	public void OKSDKCreateRole(String params) {
		super.OKSDKCreateRole(params);
		Logger.d("CreateRoleParams  :" + params.toString());

		PlatformState.getInstance().createRole(params);
	}

	@Override
	protected void enterGame() {
		// Logs the User fields before PlatformState is told the game was entered; unlike the
		// Java-side version, serverName is not logged.
		super.enterGame();
		Logger.d("userId : " + User.userId);
		Logger.d("serverId : " + User.serverId);
		Logger.d("roleId : " + User.roleId);
		Logger.d("roleName : " + User.roleName);
		Logger.d("roleLevel : " + User.roleLevel);
		Logger.d("roleVip : " + User.roleVip);
		Logger.d("roleUnion : " + User.roleUnion);
		Logger.d("roleBalance : " + User.roleBalance);

		PlatformState.getInstance().enterGame();
	}

	/**
	 * Unity starts here; params first and the GameObject second, as the base contract declares.
	 */
	@Override
	public void OKSDKInit(String params, String gameObject) {
		onInit(gameObject, params);
	}

	/**
	 * The init listener also routes later account-switch and logout notices to the GameObject
	 * given at init, not to one passed to later calls.
	 */
	protected void onInit(final String gameObject, String args) {
		PlatformState.getInstance().init(UnityPlayer.currentActivity,
				new Listener.InitListener() {

					@Override
					public void onSwitchAccountSuccess(String params) {
						onSwitchAccountFinish(State.SUCCESS, gameObject, params);
					}

					@Override
					public void onSwitchAccountFailed(int code) {
						// The failure code is dropped; Unity sees only State.FAILED and an empty
						// string.
						onSwitchAccountFinish(State.FAILED, gameObject, "");
					}

					@Override
					public void onLogoutSuccess() {
						onLogoutFinish(State.SUCCESS, gameObject, "");
					}

					@Override
					public void onInitSuccess(String params) {
						onInitFinish(State.SUCCESS, gameObject, params);

					}

					@Override
					public void onInitFailed() {
						onInitFinish(State.FAILED, gameObject, "");

					}
				});

	}

	@Override
	public void OKSDKLogin(String params, final String gameObject) {
		// Login params are not passed on; success sends the string PlatformState supplies, while
		// cancel and failure send empty strings.
		PlatformState.getInstance().login(UnityPlayer.currentActivity,
				new Listener.LoginListener() {
					@Override
					public void onloginFailed(int code) {
						onLoginFinish(State.FAILED, gameObject, "");
					}

					@Override
					public void onLoginSuccess(String params) {

						onLoginFinish(State.SUCCESS, gameObject, params);
					}

					@Override
					public void onLoginCancel() {
						onLoginFinish(State.CANCEL, gameObject, "");
					}

				});
	}

	/**
	 * Left empty, so user-center requests from Unity do nothing.
	 */
	@Override
	public void OKSDKUserCenter(String roleId) {
	}

	@Override
	public void OKSDKLogout(String params, final String gameObject) {

		// Logout is performed as an account switch, and this listener can report only success to
		// Unity.
		PlatformState.getInstance().switchAccount(UnityPlayer.currentActivity,
				new Listener.LogoutListener() {
					@Override
					public void onLogoutSuccess() {
						onLogoutFinish(State.SUCCESS, gameObject, "");
					}
				});
	}

	@Override
	public void OKSDKExit(final String gameObject) {
		// Exit has no failure callback, so only success and cancel reach Unity.
		PlatformState.getInstance().exit(UnityPlayer.currentActivity,
				new Listener.ExitListener() {

					@Override
					public void onExitSuccess() {

						onExitFinish(State.SUCCESS, gameObject, "");
					}

					@Override
					public void onExitCancel() {
						onExitFinish(State.CANCEL, gameObject, "");
					}
				});
	}

	@Override
	public void OKSDKPay(String amount,
			String customInfo, String productName, String productId,
			String ext, final String gameObject) {
		Logger.d("customInfo=" + customInfo);
		Logger.d("amount=" + amount);

		Logger.d("productName=" + productName);
		Logger.d("productId=" + productId);
		Logger.d("ext=" + ext);

		// Unity passes amount before customInfo, but PlatformState.pay takes customInfo first, so
		// the order is swapped here.
		PlatformState.getInstance().pay(UnityPlayer.currentActivity,
				customInfo, amount, productName, productId, ext,
				new Listener.PayListener() {
					@Override
					public void onPaySuccess(String params) {

						onPayFinish(State.SUCCESS, gameObject, params);
					}

					@Override
					public void onPayFailed() {

						onPayFinish(State.FAILED, gameObject, "");
					}

					@Override
					public void onPayCancel() {

						onPayFinish(State.CANCEL, gameObject, "");
					}
				});
	}

}
