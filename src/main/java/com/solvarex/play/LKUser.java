/*
 * Channel user component that the game drives through ITQUser, and that also receives activity
 * lifecycle events and pre-pay replies. Construction registers the instance with JALRIREN as the
 * activity callback, then calls initSDK. pay builds a TQPrePayInfo and hands it to
 * Helper.prePayRequest with this object as listener, so the server reply comes back through
 * onPrePayFinish. The static feature flags answer isSupport.
 */
package com.solvarex.play;

import android.app.Activity;
import android.content.Intent;

import com.solvarex.sdk.ITQActivityListener;
import com.solvarex.sdk.ITQPrePayListener;
import com.solvarex.sdk.ITQUser;
import com.solvarex.sdk.TQExtraGameData;
import com.solvarex.sdk.TQPayParams;
import com.solvarex.sdk.TQPrePayInfo;
import com.solvarex.sdk.JALRIREN;
import com.solvarex.sdk.utils.Helper;
import com.solvarex.sdk.utils.Logger;
import com.solvarex.sdk.utils.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LKUser implements ITQUser, ITQActivityListener,
		ITQPrePayListener {

	protected final static String TAG = "JALRIREN";

	/**
	 * Static, so these values are shared by every LKUser instance and readable without one.
	 */
	public static String userID = "";
	public static boolean hasExitUI = false;
	public static boolean isMusic = false;
	public static boolean hasLogoutUI = false;
	public static boolean hasUserCenter = false;
	public static boolean hasBBS = false;

	private Activity context;

	public LKUser(Activity ctx) {
		context = ctx;
		JALRIREN.getInstance().setActivityCallback(this);
		initSDK(ctx);
	}

	public void initSDK(Activity ctx) {

	}

	@Override
	public void login() {

	}

	@Override
	public void login(String serverID) {

	}

	@Override
	public void switchLogin() {
		// Reuses logout, so switching accounts behaves exactly like logging out.
		logout();
	}

	@Override
	public void createRole(String roleInfo) {

	}

	@Override
	public void showAccountCenter() {

	}

	@Override
	public void enterGame(String arg) {

	}

	@Override
	public void logout() {

	}

	@Override
	public void submitExtraData(TQExtraGameData gameData) {

	}

	@Override
	public void exit() {

	}

	@Override
	public boolean isSupport(String apiName) {
		// Only "exit" and "showAccountCenter" are recognized; any other name, including null,
		// returns false.
		if ("exit".equals(apiName))
			return hasExitUI;
		else if ("showAccountCenter".equals(apiName))
			return hasUserCenter;

		return false;
	}

	@Override
	/**
	 * 回调的时候，需要判断返回结果的ret参数，为0才是成功的结果。
	 */
	public void onPrePayFinish(String prePayResult) {

		// Replies of eight characters or fewer are not parsed, only logged.
		if (prePayResult.length() > 8) {
			try {
				// Non-JSON text or a missing or non-integer ret raises JSONException, which is
				// caught and printed.
				JSONObject jsonObject = new JSONObject(prePayResult);
				int ret = jsonObject.getInt("ret");
				// Any non-zero ret is dropped without logging.
				if (ret == 0) {
					long prepayOrderID = jsonObject.getLong("oid");
					Logger.i("prePayOrderID = " + prepayOrderID);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Logger.d("prePayResult = " + prePayResult);
		}
	}

	@Override
	public void pay(TQPayParams data) {

		/*
		 * 获取ip地址
		 */
		Helper.getLocalHostIp();

		/*
		 * 以下构造预支付请求参数
		 */
		TQPrePayInfo pre_pay_info = new TQPrePayInfo();
		pre_pay_info.gid = "111";
		pre_pay_info.sid = "1";
		pre_pay_info.uid = "1001";
		pre_pay_info.pid = "1001";
		// Seconds since the epoch: 12345678 ms becomes 12345, and that value goes into
		// TQPrePayInfo's signed string as ts.
		pre_pay_info.ts = System.currentTimeMillis() / 1000;
		Helper.prePayRequest(SDKConfig.pre_pay_order_url, pre_pay_info, this);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void commonCall(String params) {
		
	}

}
