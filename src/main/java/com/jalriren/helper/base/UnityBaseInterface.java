/*
 * Adapts the SDK base for Unity games by replacing each Activity/listener entry point with an
 * empty body and declaring an abstract overload that takes the name of a Unity GameObject instead.
 * Subclasses report results through the final *Finish methods. Each of these builds a JSON object
 * from the given message, sets "code" from State, and delivers it with
 * UnityPlayer.UnitySendMessage to gameObj under a fixed method name. SUCCESS maps to -1, CANCEL to
 * 1 and FAILED to 2. The login and switch-account callbacks also accept an Integer code and keep a
 * caller-supplied code on success.
 */
package com.jalriren.helper.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jalriren.helper.Listener;
import com.jalriren.helper.common.Utils;
import com.jalriren.helper.utils.Logger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UnityBaseInterface extends BaseInterface {
	
	/**
	 * These strings are the method names invoked on the Unity GameObject, so they must match the
	 * receiving script's method names exactly.
	 */
	private static final String ON_INIT_FINISH          = "onInitFinish";
	private static final String ON_LOGIN_FINISH         = "onLoginFinish";
	private static final String ON_PAY_FINISH           = "onPayFinish";
	private static final String ON_LOGOUT_FINISH        = "onLogoutFinish";
	private static final String ON_EXIT_FINISH        	= "onExitFinish";
	private static final String ON_SWITCH_ACCOUNT_FINISH = "onSwitchAccountFinish";
	
	public enum State{
		SUCCESS,
		CANCEL,
		FAILED
	}

	/**
	 * Left empty, so the inherited final OKSDKInit(Activity, …) only sets the log mode and gameId;
	 * channel setup belongs in OKSDKInit(String, String).
	 */
	@Override
	protected void onInit(Activity activity, String params, Listener.InitListener listener) {}
	
	/**
	 * 〖初始化调用〗<br>
	 * 初始化sdk，主要是加载各渠道sdk提供的一些资源<br>
	 * 最后在初始化成功之后在渠道回调调用onInitFinish接口<br>
	 */
	public abstract void OKSDKInit(String params, String gameObj);

	/**
	 * The listener-based overloads are emptied; results reach the game only through the *Finish
	 * methods.
	 */
	@Override
	public void OKSDKLogin(Activity activity, String params, Listener.LoginListener listener) {}
	/**
	 * 〖登录调用〗<br>
	 * 登录接口，用来调起登录界面，用户可在界面中进行游戏登录，注册等操作<br>
	 * 最后在渠道回调调用onLoginFinish接口<br>
	 */
	public abstract void OKSDKLogin(String params, String gameObj);

	@Override
	public void OKSDKLogout(Activity activity, String params, Listener.LogoutListener listener) {}
	/**
	 * 〖登出调用〗<br>
	 * 登出接口，用来通知渠道用户已经登出<br>
	 * 最后在渠道回调调用onLogoutFinish接口<br>
	 */
	public abstract void OKSDKLogout(String params, String gameObj);

	@Override
	public void OKSDKPay(Activity activity, String amount,
			String customInfo, String productName, String productId,
			String ext, Listener.PayListener listener) {}
	/**
	 * 〖游戏支付调用〗<br>
	 * 支付接口，不足的参数在params中配置<br>
	 * 最后在渠道回调调用onPayFinish接口<br>
	 */
	public abstract void OKSDKPay(String amount, String customInfo, String productName, 
			String productId, String ext, String gameObj);

	@Override
	public void OKSDKExit(Activity activity, Listener.ExitListener listener){}

	/**
	 * 〖退出游戏调用〗<br>
	 * 退出游戏接口，参数用于给渠道退出游戏界面进行用，按需所需<br>
	 * 最后在渠道回调调用onExitFinish接口<br>
	 */
	public abstract void OKSDKExit(final String gameObj);

	/**
	 * 〖游戏用户中心调用〗<br>
	 */
	public void OKSDKUserCenter(String params){
		Log.d(TAG, "Unity call userCenter method -> params: " + params);
	}
	
	/**
	 * 〖游戏社区调用〗<br>
	 * 游戏内置社区接口<br>
	 */
	public void OKSDKEnterBBS(String params){
		Log.d(TAG, "Unity call enterBBS method -> params: " + params);
	}
	
	/**
	 * 〖获取DeviceId〗<br>
	 * 游戏内获取DeviceId<br>
	 */
	public String getDeviceId(){
		// Uses UnityPlayer.currentActivity because the Unity-side calls pass no Activity.
		return Utils.id(UnityPlayer.currentActivity);
	}
	

	/**
	 * 初始化完成 后的一个相关回调
	 * @param state 成功，取消，失败
	 * @param gameObj unity相关参数，UnitySendMessage 时用这个gameobj作为第一个参数
	 * @param msg 描述该次回调的信息
	 */
	public final void onInitFinish(final State state, final String gameObj, final String msg) {
		try {
			JSONObject paramJsonObj = null;
			// A null or empty msg yields an empty object; any other msg must be JSON object text,
			// otherwise the JSONException is only printed and Unity receives no callback.
			if(!TextUtils.isEmpty(msg)){
				paramJsonObj = new JSONObject(msg);
			}else{
				paramJsonObj = new JSONObject();
			}
			// A null state throws NullPointerException here, which the JSONException catch does
			// not handle.
			switch (state) {
			case SUCCESS:{
				// put overwrites any "code" already in msg; e.g. msg {"uid":"7"} with SUCCESS is
				// sent as an object holding uid "7" and code -1.
				paramJsonObj.put("code", -1);
				break;
			}
			case CANCEL: {
				paramJsonObj.put("code", 1);
				break;
			}
			case FAILED: {
				paramJsonObj.put("code", 2);
				break;
			}
			// Only reachable if State gains a constant. Init, login and switch-account fall back
			// to -1, while pay, logout and exit fall back to 1.
			default:{
				paramJsonObj.put("code", -1);
				break;
			}
			}
			UnityPlayer.UnitySendMessage(gameObj, ON_INIT_FINISH, paramJsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登录 后的一个相关回调
	 * @param state login成功，取消，失败
	 * @param gameObj unity相关参数，UnitySendMessage 时用这个gameobj作为第一个参数
	 * @param obj 描述该次回调的信息
	 */
	public final void onLoginFinish(final State state, final String gameObj, final Object obj) {
		try {
			JSONObject paramJsonObj = null;
			// Only String and Integer are accepted; any other type, including null, is logged and
			// returns without notifying Unity.
			if(obj instanceof String){
				String msg = (String)obj;
				if(!TextUtils.isEmpty(msg)){
					paramJsonObj = new JSONObject(msg);
				}else{
					paramJsonObj = new JSONObject();
				}
			}else if(obj instanceof Integer){
				int  msg = (Integer)obj;
				// An Integer becomes the sole field, e.g. 5 gives {"code":5}.
				paramJsonObj =  new JSONObject(String.format("{\"code\":%d}", msg));
			}else{
				Logger.e("params: " + obj+ " not callback game !");
				return;
			}
			switch (state) {
			case SUCCESS:{
				// Unlike the other callbacks, SUCCESS keeps an existing code, so Integer 5 with
				// SUCCESS is sent as code 5, whereas CANCEL would replace it with 1.
				if(!paramJsonObj.has("code")){
					paramJsonObj.put("code", -1);
				}
				break;
			}
			case CANCEL: {
				paramJsonObj.put("code", 1);
				break;
			}
			case FAILED: {
				paramJsonObj.put("code", 2);
				break;
			}
			default:{
				paramJsonObj.put("code", -1);
				break;
			}
			}
			UnityPlayer.UnitySendMessage(gameObj, ON_LOGIN_FINISH, paramJsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付 后的一个相关回调
	 * @param state 成功，取消，失败
	 * @param gameObj unity相关参数，UnitySendMessage 时用这个gameobj作为第一个参数
	 * @param msg 描述该次回调的信息
	 */
	public final void onPayFinish(final State state, final String gameObj, final String msg) {
		try {
			JSONObject paramJsonObj;
			if(!TextUtils.isEmpty(msg)){
				paramJsonObj = new JSONObject(msg);
			}else{
				paramJsonObj = new JSONObject();
			}
			switch (state) {
			case SUCCESS:{
				paramJsonObj.put("code", -1);
				break;
			}
			case CANCEL: {
				paramJsonObj.put("code", 1);
				break;
			}
			case FAILED: {
				paramJsonObj.put("code", 2);
				break;
			}
			default:{
				// Unlike onInitFinish, an unknown state is reported to Unity as a cancel (1).
				paramJsonObj.put("code", 1);
				break;
			}
			}
			UnityPlayer.UnitySendMessage(gameObj, ON_PAY_FINISH, paramJsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注销 后的一个相关回调
	 * @param state 成功，取消，失败
	 * @param gameObj unity相关参数，UnitySendMessage 时用这个gameobj作为第一个参数
	 * @param msg 描述该次回调的信息
	 */
	public final void onLogoutFinish(final State state, final String gameObj, final String msg) {
		try {
			JSONObject paramJsonObj;
			if(!TextUtils.isEmpty(msg)){
				paramJsonObj = new JSONObject(msg);
			}else{
				paramJsonObj = new JSONObject();
			}
			switch (state) {
			case SUCCESS:{
				paramJsonObj.put("code", -1);
				break;
			}
			case CANCEL: {
				paramJsonObj.put("code", 1);
				break;
			}
			case FAILED: {
				paramJsonObj.put("code", 2);
				break;
			}
			default:{
				paramJsonObj.put("code", 1);
				break;
			}
			}
			UnityPlayer.UnitySendMessage(gameObj, ON_LOGOUT_FINISH, paramJsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出游戏的后的一个相关回调
	 * @param state 成功，取消，失败
	 * @param gameObj unity相关参数，UnitySendMessage 时用这个gameobj作为第一个参数
	 * @param msg 描述该次回调的信息
	 */
	public final void onExitFinish(final State state, final String gameObj, final String msg) {
		try {
			JSONObject paramJsonObj;
			if(!TextUtils.isEmpty(msg)){
				paramJsonObj = new JSONObject(msg);
			}else{
				paramJsonObj = new JSONObject();
			}
			switch (state) {
			case SUCCESS:{
				paramJsonObj.put("code", -1);
				break;
			}
			case CANCEL: {
				paramJsonObj.put("code", 1);
				break;
			}
			case FAILED: {
				paramJsonObj.put("code", 2);
				break;
			}
			default:{
				paramJsonObj.put("code", 1);
				break;
			}
			}
			UnityPlayer.UnitySendMessage(gameObj, ON_EXIT_FINISH, paramJsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 切换账号的 后的一个相关回调
	 * @param state 成功，取消，失败
	 * @param gameObj unity相关参数，UnitySendMessage 时用这个gameobj作为第一个参数
	 * @param obj 描述该次回调的信息
	 */
	public final void onSwitchAccountFinish(final State state, final String gameObj, final Object obj) {
		try {
			JSONObject paramJsonObj = null;
			// Same input handling as onLoginFinish: String parsed as JSON, Integer wrapped as
			// {"code":n}, anything else dropped without a Unity callback.
			if(obj instanceof String){
				String msg = (String)obj;
				if(!TextUtils.isEmpty(msg)){
					paramJsonObj = new JSONObject(msg);
				}else{
					paramJsonObj = new JSONObject();
				}
			}else if(obj instanceof Integer){
				int  msg = (Integer)obj;
				paramJsonObj = new JSONObject(String.format("{\"code\":%d}", msg));
			}else{
				Logger.e("params: " + obj+ " not callback game !");
				return;
			}
			switch (state) {
			case SUCCESS:{
				// A code carried in obj survives a SUCCESS state, matching onLoginFinish.
				if(!paramJsonObj.has("code")){
					paramJsonObj.put("code", -1);
				}
				break;
			}
			case CANCEL: {
				paramJsonObj.put("code", 1);
				break;
			}
			case FAILED: {
				paramJsonObj.put("code", 2);
				break;
			}
			default:{
				paramJsonObj.put("code", -1);
				break;
			}
			}
			// Delivered under onSwitchAccountFinish, so the GameObject needs a handler distinct
			// from onLoginFinish.
			UnityPlayer.UnitySendMessage(gameObj, ON_SWITCH_ACCOUNT_FINISH, paramJsonObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
