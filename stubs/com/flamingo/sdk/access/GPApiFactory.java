/*
 * Stand-in for the channel login/billing SDK (stubs/): only what com.jalriren.channel.PlatformState uses.
 * getGPApi() hands out one shared API object. It signs players in with a new uin and token each time,
 * accepts every player report, never takes money (buy answers 2, too little balance) and confirms exit.
 */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class GPApiFactory {
	private static final String TAG = "GPSDK";
	private static final GPApiFactory API = new GPApiFactory();

	private IGPSDKInnerEventObserver innerEventObserver;
	private int logins;
	private String loginUin;
	private String loginToken;

	public static GPApiFactory getGPApi() {
		return API;
	}

	public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
		Log.i(TAG, "initSdk appId=" + appId);
		GPSDKInitResult result = new GPSDKInitResult();
		result.mInitErrCode = 0;
		obsv.onInitFinish(result);
	}

	public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
		innerEventObserver = observer;
	}

	public String getLoginUin() {
		return loginUin;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void login(Activity activity, IGPUserObsv obsv) {
		loginUin = String.valueOf(10000 + ++logins);
		loginToken = UUID.randomUUID().toString();
		Log.i(TAG, "login uin=" + loginUin + " token=" + loginToken);
		GPUserResult result = new GPUserResult();
		result.mErrCode = 0;
		obsv.onFinish(result);
	}

	public void logout() {
		Log.i(TAG, "logout uin=" + loginUin);
		loginUin = null;
		loginToken = null;
	}

	public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
		Log.i(TAG, "uploadPlayerInfo type=" + info.mType + " level=" + info.mGameLevel + " playerId=" + info.mPlayerId
				+ " nickName=" + info.mPlayerNickName + " serverId=" + info.mServerId + " serverName=" + info.mServerName);
		GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
		result.mResultCode = 0;
		obsv.onUploadFinish(result);
	}

	public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
		Log.i(TAG, "buy item=" + payment.mItemName + " des=" + payment.mPaymentDes + " price=" + payment.mItemPrice
				+ " serial=" + payment.mSerialNumber + " playerId=" + payment.mPlayerId + " serverId=" + payment.mServerId);
		GPPayResult result = new GPPayResult();
		result.mErrCode = 2;
		obsv.onPayFinish(result);
	}

	public void exit(IGPExitObsv obsv) {
		Log.i(TAG, "exit confirmed");
		GPExitResult result = new GPExitResult();
		result.mResultCode = 1;
		obsv.onExitFinish(result);
	}
}
