/*
 * Defines the base that each channel SDK adapter extends: OKSDKInit and OKSDKEnterGame are final
 * and cannot be overridden, while login, logout, pay and exit are left to subclasses. OKSDKInit
 * turns logging on or off from an assets config file, stores gameId on the static User holder,
 * then hands off to onInit. OKSDKEnterGame copies role fields from its JSON into User before
 * calling the enterGame hook, so an override of enterGame can read User. The lifecycle and
 * optional feature methods do nothing here, or only log, until a subclass overrides them.
 */
package com.jalriren.helper.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalriren.helper.Listener;
import com.jalriren.helper.common.Utils;
import com.jalriren.helper.utils.Logger;
import com.jalriren.helper.utils.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: SDK接口父类, 各渠道或直接对接基础SDK需要实现的接口
 */
public abstract class BaseInterface {
	public static final String TAG = "BaseInterface";

	/**
	 * 〖初始化调用〗<br>
	 * 设置日志模式，解析params中的gameId，然后交由onInit完成渠道初始化
	 */
	public final void OKSDKInit(Activity activity, String params, Listener.InitListener listener) {
		// A null activity skips the config read, so Logger keeps whatever log mode it already had.
		if (activity != null) {
			Logger.setLogMode(isPrintLog(activity));
		}
		Log.d(TAG, "call init method -> params: " + params + "  listener: " + listener);

		try {
			// optString gives an empty string when the key is absent; only unparseable JSON
			// reaches the catch, and onInit is still called in that case.
			User.gameId = new JSONObject(params).optString("gameId");
		} catch (JSONException e) {
			Logger.w("JSONException: not find gameId !");
		}

		onInit(activity, params, listener);
	}

	/**
	 * 〖渠道初始化〗<br>
	 * 初始化sdk，主要是加载各渠道sdk提供的一些资源，在初始化sdk成功之前不可以调用其它接口，例如登录接口，支付接口，账号切换等<br>
	 */
	protected abstract void onInit(Activity activity, String params, Listener.InitListener listener);

	/**
	 * 〖生命周期〗<br>
	 */
	public void onRestart(){
	}

	/**
	 * 〖生命周期〗<br>
	 */
	public void onStart(){
	}

	/**
	 * 〖生命周期〗<br>
	 */
	public void onResume(){
	}

	/**
	 * 〖生命周期〗<br>
	 */
	public void onPause(){
	}

	/**
	 * 〖生命周期〗<br>
	 */
	public void onStop(){
	}

	/**
	 * 〖生命周期〗<br>
	 */
	public void onNewIntent(Intent intent){
	}


	/**
	 * 〖生命周期〗<br>
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	}

	/**
	 * 〖生命周期〗<br>
	 */
	public void onDestroy(){
	}

	/**
	 * 〖登录调用〗<br>
	 * 登录接口，用来调起登录界面，用户可在界面中进行游戏登录，注册等操作<br>
	 */
	public abstract void OKSDKLogin(Activity activity, String params, Listener.LoginListener listener);

	/**
	 * 〖登出调用〗<br>
	 * 登出接口，用来通知渠道用户已经登出<br>
	 */
	public abstract void OKSDKLogout(Activity activity, String params, Listener.LogoutListener listener);

	/**
	 * 〖进入游戏调用〗<br>
	 * 进入游戏接口，保存角色信息后调用enterGame<br>
	 */
	public final void OKSDKEnterGame(String params) {
		Log.d(TAG, "call enterGame method -> params: " + params);
		
		try {
			// If params is not valid JSON, parsing fails before any assignment, so every User
			// field keeps its earlier value and enterGame still runs.
			JSONObject param = new JSONObject(params);
			// User.userId is taken from the "userName" key, not a "userId" key.
			User.userId 	= param.optString("userName");
			User.serverId 	= param.optString("serverId");
			User.roleId 	= param.optString("roleId");
			User.roleName 	= param.optString("roleName");
			User.roleLevel 	= param.optString("roleLevel");
			// optInt accepts a number or a numeric string, so "3" becomes 3; a missing or
			// non-numeric value becomes 0.
			User.roleVip 	= param.optInt("vipLevel");
			User.serverName = param.optString("serverName");
			User.roleUnion = param.optString("roleUnion");
			User.roleBalance = param.optString("roleBalance");
		} catch (JSONException e) {
			Logger.e("enterGame Exception !");
			e.printStackTrace();
		}
		
		enterGame();
	}
	
	protected void enterGame(){}

	/**
	 * 〖游戏支付调用〗<br>
	 * 支付接口，不足的参数在params中配置<br>
	 */

	public abstract void OKSDKPay(Activity activity, String amount,
			String customInfo, String productName, String productId,
			String ext, Listener.PayListener listener);

	/**
	 * 〖退出游戏调用〗<br>
	 * 退出游戏接口，参数用于给渠道退出游戏界面进行作用，按需所需<br>
	 */
	public abstract void OKSDKExit(Activity activity, Listener.ExitListener listener);

	/**
	 * 〖游戏创建角色调用〗<br>
	 */
	public void OKSDKCreateRole(String params){
		Log.d(TAG, "call createRole method -> params: " + params);
	}
	
	/**
	 * 〖游戏用户中心调用〗<br>
	 */
	public void OKSDKUserCenter(Activity activity, String params){
		Log.d(TAG, "call userCenter method -> params: " + params);
	}
	
	/**
	 * 〖游戏社区调用〗<br>
	 */
	public void OKSDKEnterBBS(Activity activity,  String params){
		Log.d(TAG, "call enterBBS method -> params: " + params);
	}
	
	/**
	 * 〖游戏邀请好友调用〗<br>
	 */
	public void OKSDKInviteFriend(String params) {
		Log.d(TAG, "call inviteFriend method -> params: " + params);
	}

	/**
	 * 〖游戏获取Device〗<br>
	 */
	public final String getDeviceId(Activity activity){
		return Utils.id(activity);
	}

	/**
	 * 读取assets中tq_config.cfg的isPrint配置，未配置或不为false时打印日志<br>
	 */
	public boolean isPrintLog(Context context){
		String isPrint = "";

		// try-with-resources closes the asset stream even when load throws.
		try (InputStream inputStream = context.getAssets().open("tq_config.cfg")) {

			Properties properties = new Properties();
			properties.load(inputStream);

			// Returns null when the file exists but has no isPrint key.
			isPrint = properties.getProperty("isPrint");

		} catch (IOException e) {
			Logger.w("tq_config.cfg is not exist or not config isPrint, defult is true !");
			e.printStackTrace();
		}

		// The comparison is case-sensitive, so only the exact value "false" disables logging;
		// "False", null and "" all give true.
		return !"false".equals(isPrint);
	}
}
