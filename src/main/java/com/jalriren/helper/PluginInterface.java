/*
 * Java-side implementation of BaseInterface that hands each SDK call and activity lifecycle event
 * to the PlatformState singleton, running the base method first wherever it calls super. Caller
 * listeners go through unchanged, so results reach the caller directly. The create-role and
 * enterGame paths log the params or the User role fields before PlatformState is told.
 */
package com.jalriren.helper;

import android.app.Activity;
import android.content.Intent;

import com.jalriren.channel.PlatformState;
import com.jalriren.helper.base.BaseInterface;
import com.jalriren.helper.utils.Logger;
import com.jalriren.helper.utils.User;

/**
 * SDK统一接口供CP调用
 */
public class PluginInterface extends BaseInterface {

	/**
	 * channelId is not passed on; PlatformState receives only the activity and the listener.
	 */
	@Override
	protected void onInit(Activity activity, String channelId,
			Listener.InitListener initListener) {

		PlatformState.getInstance().init(activity, initListener);
	}

	@Override
	public void OKSDKLogin(Activity activity, String params,
			Listener.LoginListener loginListener) {
		PlatformState.getInstance().login(activity, loginListener);
	}


	/**
	 * Logout is carried out as an account switch in PlatformState, and params is unused, as it is
	 * in login.
	 */
	@Override
	public void OKSDKLogout(Activity activity, String params,
			Listener.LogoutListener logoutListener) {
		PlatformState.getInstance().switchAccount(activity, logoutListener);
	}

	/**
	 * Left empty, so user-center requests do nothing here.
	 */
	@Override
	public void OKSDKUserCenter(Activity activity, String roleId) {
	}

	@Override
	public void OKSDKExit(Activity activity, final Listener.ExitListener exitListener) {
		PlatformState.getInstance().exit(activity, exitListener);
	}

    @Override
    public void OKSDKCreateRole(String params) {
        super.OKSDKCreateRole(params);
        // params.toString() throws NullPointerException for a null params, after the base call has
        // already run.
        Logger.d("CreateRoleParams  :" + params.toString());

        PlatformState.getInstance().createRole(params);
    }

    @Override
	protected void enterGame() {
		super.enterGame();
		Logger.d("userId : " + User.userId);
		Logger.d("serverId : " + User.serverId);
		Logger.d("roleId : " + User.roleId);
		Logger.d("roleName : " + User.roleName);
		Logger.d("roleLevel : " + User.roleLevel);
		Logger.d("roleVip : " + User.roleVip);
		Logger.d("roleUnion : " + User.roleUnion);
		Logger.d("roleBalance : " + User.roleBalance);
		Logger.d("serverName : " + User.serverName);

		PlatformState.getInstance().enterGame();
	}


	@Override
	public void OKSDKPay(Activity activity, String amount, String customInfo,
			String productName, String productId, String ext,
			final Listener.PayListener payListener) {

		Logger.d("customInfo=" + customInfo);
		Logger.d("amount=" + amount);

		Logger.d("productName=" + productName);
		Logger.d("productId=" + productId);
		Logger.d("ext=" + ext);

		// The argument order changes here: PlatformState.pay takes customInfo before amount.
		PlatformState.getInstance().pay(activity, customInfo, amount,
				productName, productId, ext, payListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		PlatformState.getInstance().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		PlatformState.getInstance().onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		PlatformState.getInstance().onStop();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		PlatformState.getInstance().onRestart();
	}

	public void onDestory() {
		super.onDestroy();
		PlatformState.getInstance().onDestory();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformState.getInstance().onActivityResult(requestCode, resultCode,
				data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformState.getInstance().onNewIntent(intent);
	}

}
