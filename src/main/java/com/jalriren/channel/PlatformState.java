/*
 * Keeps one shared PlatformState that connects the game's listener callbacks to the SDK object
 * returned by GPApiFactory.getGPApi(). init has to run first: it stores the Activity and the init
 * listener and registers the SDK's account-switch and logout observer. The upload callbacks later
 * use that stored Activity to get back onto the UI thread. login records the uid that the logout
 * observer compares against. isEnterGame tracks whether the current session has already reported
 * entering the game, so enterGame sends an entry report once and level-up reports after that. pay,
 * exit and switchAccount turn SDK result codes into the matching listener calls, and the lifecycle
 * hooks do nothing.
 */
package com.jalriren.channel;

import android.app.Activity;
import android.content.Intent;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.jalriren.helper.Listener;
import com.jalriren.helper.OKCode;
import com.jalriren.helper.utils.Logger;
import com.jalriren.helper.utils.Result;
import com.jalriren.helper.utils.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与平台交互的状态保存
 */
public class PlatformState {
    private String appID;
    /**
     * mUid holds the uid read from the SDK after the last successful login. onSdkLogout compares
     * the SDK's current uid against it to decide whether the account really changed.
     */
    private String mUid, mToken;
    private String orderId = "";

    /**
     * Set only inside init's posted Runnable. The upload callbacks in createRole, enterGame and
     * exit call runOnUiThread on it, so those methods depend on init having completed first.
     */
    private Activity mActivity;
    private Listener.LoginListener mLoginListener;
    private Listener.InitListener mInitListener;

    /**
     * Cleared by init, login, switchAccount and by an SDK logout that changes the uid. Set to true
     * only by the first enterGame call after such a reset.
     */
    private boolean isEnterGame = false; // 是否报过游戏开始
    private static PlatformState instance = null;

    /**
     * Creates the instance lazily on first use, with no synchronization. Every caller receives the
     * same object, so all fields here are shared across the game.
     */
    public static PlatformState getInstance() {
        if (instance == null)
            instance = new PlatformState();
        return instance;
    }

    public void init(Activity activity, final Listener.InitListener listener) {
        // The flag is cleared at once on the calling thread. The listener and Activity fields are
        // only assigned later, when the posted Runnable runs on the UI thread.
        isEnterGame = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d("init..");
                PlatformState.this.mActivity = activity;
                PlatformState.this.mInitListener = listener;

                String APP_ID = "YOUR_APP_ID";
                String App_KEY = "YOUR_APP_KEY";

                // initSdk delivers its outcome asynchronously to onInitFinish, which forwards it
                // to the listener captured here rather than to mInitListener.
                GPApiFactory.getGPApi().initSdk(activity, APP_ID, App_KEY, new IGPSDKInitObsv() {
                    @Override
                    public void onInitFinish(GPSDKInitResult initResult) {
                        Logger.i("GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
                        // Logs only whether a login token exists and masks its value, so the token
                        // never reaches the log.
                        Logger.i("loginToken" + (GPApiFactory.getGPApi().getLoginToken() != null ? "***" : "null"));

                        // 0 reaches the listener as success and 1, 2 and 3 as failure; any other
                        // code is just logged, and the game gets no init callback for it.
                        switch (initResult.mInitErrCode) {
                            case 0:
                                Logger.i("初始化回调:初始化成功");
                                // On success the listener receives the string form of
                                // Result.Init(true, true), not a structured object.
                                listener.onInitSuccess(new Result.Init(true, true).toString());
                                break;
                            case 1:
                                Logger.i("初始化回调:初始化网络错误");
                                listener.onInitFailed();
                                break;
                            case 2:
                                Logger.i("初始化回调:初始化配置错误");
                                listener.onInitFailed();
                                break;
                            case 3:
                                Logger.i("初始化回调:游戏需要更新");
                                listener.onInitFailed();
                                break;
                            default:
                                break;
                        }
                    }
                });

                //设置切换账号回调
                GPApiFactory.getGPApi().setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                    @Override
                    public void onSdkSwitchAccount() {
                        // An SDK account switch always reports a logout, without comparing uids
                        // and without clearing isEnterGame.
                        listener.onLogoutSuccess();
                    }

                    @Override
                    public void onSdkLogout() {
                        //如果 Uid 改变
                        String Uid = GPApiFactory.getGPApi().getLoginUin();
                        //获取sdk新的 LoginToken
                        GPApiFactory.getGPApi().getLoginToken();
                        // Null-aware comparison of the SDK uid with mUid. For example, mUid "A"
                        // and SDK uid "B" reports a logout and clears isEnterGame, while both null
                        // or both "A" reports nothing. mUid itself is left unchanged here.
                        if (Uid == null ? mUid != null : !Uid.equals(mUid)) {
                            isEnterGame = false;
                            listener.onLogoutSuccess();
                        }
                    }
                });
            }
        });
    }

    public void login(Activity activity, final Listener.LoginListener listener) {
        Logger.d("login...");
        // The listener is stored and the flag cleared before the SDK call is posted, so each login
        // starts a fresh enter-game sequence.
        mLoginListener = listener;
        isEnterGame = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GPApiFactory.getGPApi().login(activity, new IGPUserObsv() {
                    @Override
                    public void onFinish(GPUserResult result) {
                        // Only code 0 (success) and code 1 (failure) reach a listener. Any other
                        // login code is silently ignored.
                        switch (result.mErrCode) {
                            case 0: {
                                Logger.d("登录回调:登录成功");
                                // The uid and token are read back from the SDK after success
                                // instead of from the result object.
                                String uid = GPApiFactory.getGPApi().getLoginUin();
                                String loginToken = GPApiFactory.getGPApi().getLoginToken();
                                // Saving the uid here is what lets onSdkLogout later detect an
                                // account change.
                                mUid = uid;
                                // Success goes to mLoginListener when it is set. Otherwise the
                                // same Result.Login payload is sent to the init listener's
                                // onSwitchAccountSuccess.
                                if (mLoginListener != null) {
                                    mLoginListener.onLoginSuccess(new Result.Login(uid, loginToken).toString());
                                } else {
                                    mInitListener.onSwitchAccountSuccess(new Result.Login(uid, loginToken).toString());
                                }
                                break;
                            }
                            case 1:
                                Logger.d("登录回调:登录失败");
                                // Failure is reported to the listener passed to this call, not to
                                // the stored mLoginListener.
                                listener.onloginFailed(OKCode.FAILED);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    public void createRole(String jsonData) {
        try {
            // optString returns an empty string for any missing key. Malformed JSON skips the
            // whole upload and only prints the stack trace.
            JSONObject jo = new JSONObject(jsonData);
            final String roleName = jo.optString("roleName");
            final String roleId = jo.optString("roleId");
            final String serverId = jo.optString("serverId");
            final String serverName = jo.optString("serverName");
            Logger.d("AGPlatFormManager  create role");
            GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
            // Type 102 is the type this method reports, with a fixed level of "1" and no balance,
            // VIP level or party.
            gpsdkPlayerInfo.mType = 102;
            gpsdkPlayerInfo.mGameLevel = "1";
            gpsdkPlayerInfo.mPlayerId = roleId;
            gpsdkPlayerInfo.mPlayerNickName = roleName;
            gpsdkPlayerInfo.mServerId = serverId;
            gpsdkPlayerInfo.mServerName = serverName;
            gpsdkPlayerInfo.mBalance = 0;// 玩家钻石数量
            gpsdkPlayerInfo.mGameVipLevel = "0";// 游戏vip等级
            gpsdkPlayerInfo.mPartyName = "";// 所在帮派
            Logger.d("上报的信息为:" + gpsdkPlayerInfo.mGameLevel + ";" + gpsdkPlayerInfo.mPlayerId + ";"
                    + gpsdkPlayerInfo.mPlayerNickName + ";" + gpsdkPlayerInfo.mServerId + ";" + gpsdkPlayerInfo.mServerName);
            // The upload result is only logged. The callback hops to the UI thread through
            // mActivity, which must have been set by init.
            GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo, new IGPUploadPlayerInfoObsv() {
                @Override
                public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gpUploadPlayerInfoResult.mResultCode == 0) {
                                Logger.d("上报数据回调:成功");
                            } else {
                                Logger.d("上报数据回调:失败");
                            }
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void enterGame() {
        GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
        // The first call after a reset reports type 100 and sets the flag, and later calls report
        // 101. For example, login then enterGame sends 100, and calling enterGame again after a
        // level change sends 101 with the new User.roleLevel.
        if (isEnterGame) {
            gpsdkPlayerInfo.mType = 101;
            Logger.d("level up");
        } else {
            gpsdkPlayerInfo.mType = 100;
            isEnterGame = true;
            Logger.d("enter game");
        }

        // All role data comes from the static User fields, so they must be filled in before this
        // call or empty or stale values are reported.
        gpsdkPlayerInfo.mGameLevel = User.roleLevel;
        gpsdkPlayerInfo.mPlayerId = User.roleId;
        gpsdkPlayerInfo.mPlayerNickName = User.roleName;
        gpsdkPlayerInfo.mServerId = User.serverId;
        gpsdkPlayerInfo.mServerName = User.serverName;
        gpsdkPlayerInfo.mBalance = 0;// 玩家钻石数量
        gpsdkPlayerInfo.mGameVipLevel = "0";// 游戏vip等级
        gpsdkPlayerInfo.mPartyName = "";// 所在帮派
        Logger.d("上报的信息为:" + gpsdkPlayerInfo.mGameLevel + ";" + gpsdkPlayerInfo.mPlayerId + ";"
                + gpsdkPlayerInfo.mPlayerNickName + ";" + gpsdkPlayerInfo.mServerId + ";" + gpsdkPlayerInfo.mServerName);
        GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo, new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gpUploadPlayerInfoResult.mResultCode == 0) {
                            Logger.d("上报数据回调:成功");
                        } else {
                            Logger.d("上报数据回调:失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up a key in the assets properties file tq_config.cfg. It returns null when the key is
     * absent or when the file cannot be opened or read. The try-with-resources block closes the
     * stream in both cases.
     */
    private String getPropertyUrl(Activity activity, String key) {
        try (InputStream inputStream = activity.getAssets().open("tq_config.cfg")) {
            Properties pro = new Properties();
            pro.load(inputStream);

            return pro.getProperty(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void pay(final Activity activity, final String customInfo, final String amount, final String productName, final String productId, final String ext, final Listener.PayListener listener) {
        // The payment is built and started on the UI thread. The listener is then called from the
        // SDK's onPayFinish callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(ext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The description is the goodsNum value from ext placed in front of the product
                // name. For example, goodsNum "60" and name "Gems" give "60Gems", and a missing
                // key contributes an empty string.
                final String productDes = jsonObject.optString("goodsNum") + productName;

                Logger.d("pay start");
                GPSDKGamePayment payParam = new GPSDKGamePayment();

                payParam.mItemName = productName;  // 计费点名字
                payParam.mPaymentDes = productDes;  // 计费点描述
                // amount is parsed with Float.valueOf, so a non-numeric string throws
                // NumberFormatException before buy is called. Price and original price are always
                // equal.
                payParam.mItemPrice = Float.valueOf(amount);  // 价格
                payParam.mItemOrigPrice = Float.valueOf(amount);  // 原价
                payParam.mItemId = productId;
                // customInfo is passed both as the serial number and as the reserved field, so the
                // same value identifies the order in both places.
                payParam.mSerialNumber = customInfo;
                payParam.mCurrentActivity = activity;
                payParam.mReserved = customInfo; // CP自己定义的参数
                // Player fields are read from the static User state at the time pay is called, not
                // from the arguments.
                payParam.mPlayerId = User.roleId;      // 玩家角色 ID
                payParam.mPlayerNickName = User.roleName; // 玩家角色名称
                payParam.mServerId = User.serverId;          // 玩家所在服务器 ID
                payParam.mServerName = User.serverName;
                payParam.mRate = 10.0f;   // 玩家账户币和游戏内货币比例

                GPApiFactory.getGPApi().buy(payParam, new IGPPayObsv() {
                    @Override
                    public void onPayFinish(GPPayResult payResult) {
                        // 0 and 7 (bought in the background) are paid, 4 is cancelled, every
                        // other code is a failure.
                        switch (payResult.mErrCode) {
                            // Each code is logged with its own message first. The listener
                            // dispatch that follows the switch decides the outcome on its own.
                            case 0:
                                Logger.d("支付回调:购买成功");
                                break;
                            case 1000:
                                Logger.d("支付回调:其他错误");
                                break;
                            case 4:
                                Logger.d("支付回调:用户取消");
                                break;
                            case 8:
                                Logger.d("支付回调:后台购买超时");
                                break;
                            case 6:
                                Logger.d("支付回调:后台正在轮循购买");
                                break;
                            case 7:
                                Logger.d("支付回调:后台购买成功");
                                break;
                            case 3:
                                Logger.d("支付回调:该订单已经完成");
                                break;
                            case 2:
                                Logger.d("支付回调:余额不足");
                                break;
                            case 1:
                                Logger.d("支付回调:用户被限制");
                                break;
                            case 9:
                                Logger.d("支付回调:登录态失效");
                                break;
                            case 5:
                                Logger.d("支付回调:服务器错误");
                                break;
                            case -1:
                                Logger.d("支付回调:无登陆");
                                break;
                            case -2:
                                Logger.d("支付回调:参数错误");
                                break;
                            default:
                                Logger.d("支付回调:未知错误 " + payResult.toString());
                        }
                        if (payResult.mErrCode == 0 || payResult.mErrCode == 7) {
                            // On success the listener receives a Result.Payment whose only field
                            // set here is the amount. For example, amount "6" is passed on as "6".
                            Result.Payment payment = new Result.Payment();
                            payment.setAmount(amount);
                            listener.onPaySuccess(payment.toString());
                        } else if (payResult.mErrCode == 4) {
                            listener.onPayCancel();
                        } else {
                            listener.onPayFailed();
                        }
                    }
                });
            }
        });
    }


    public void exit(final Activity activity, final Listener.ExitListener listener) {
        // The exit dialog is requested on the UI thread. Only result codes 6, 7 and 1 reach the
        // listener, and every other code is ignored.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.i("exit");
                GPApiFactory.getGPApi().exit(new IGPExitObsv() {
                    @Override
                    public void onExitFinish(GPExitResult exitResult) {
                        switch (exitResult.mResultCode) {
                            // A failure to show the exit dialog is reported as a cancel, just like
                            // the player closing it.
                            case 6:
                                Logger.d("退出回调:调用退出弹框失败");
                                listener.onExitCancel();
                                break;
                            case 7:
                                Logger.d("退出回调:调用关闭退出弹框");
                                //玩家取消了退出
                                listener.onExitCancel();
                                break;
                            case 1:
                                Logger.d("退出回调:调用退出游戏，请执行退出逻辑");
                                // Before exiting, the current role is reported with type 103,
                                // built from the same User fields as enterGame.
                                GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
                                gpsdkPlayerInfo.mType = 103;
                                gpsdkPlayerInfo.mGameLevel = User.roleLevel;
                                gpsdkPlayerInfo.mPlayerId = User.roleId;
                                gpsdkPlayerInfo.mPlayerNickName = User.roleName;
                                gpsdkPlayerInfo.mServerId = User.serverId;
                                gpsdkPlayerInfo.mServerName = User.serverName;
                                gpsdkPlayerInfo.mBalance = 0;// 玩家钻石数量
                                gpsdkPlayerInfo.mGameVipLevel = "0";// 游戏vip等级
                                gpsdkPlayerInfo.mPartyName = "";// 所在帮派
                                Logger.d("上报的信息为:" + gpsdkPlayerInfo.mGameLevel + ";" + gpsdkPlayerInfo.mPlayerId + ";"
                                        + gpsdkPlayerInfo.mPlayerNickName + ";" + gpsdkPlayerInfo.mServerId + ";" + gpsdkPlayerInfo.mServerName);
                                GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo, new IGPUploadPlayerInfoObsv() {
                                    @Override
                                    public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (gpUploadPlayerInfoResult.mResultCode == 0) {
                                                    Logger.d("上报数据回调:成功");
                                                } else {
                                                    Logger.d("上报数据回调:失败");
                                                }
                                            }
                                        });
                                    }
                                });
                                // onExitSuccess is called as soon as the upload has started,
                                // without waiting for its result.
                                listener.onExitSuccess();
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        });

    }


    /**
     * 切换账号
     */
    public void switchAccount(final Activity activity, final Listener.LogoutListener listener) {
        // The SDK logout, clearing the enter-game flag and the listener callback all run together
        // on the UI thread. The listener is told of success straight away, and mUid is not
        // cleared.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GPApiFactory.getGPApi().logout();
                isEnterGame = false;
                listener.onLogoutSuccess();
            }
        });
    }


    /**
     * This and the other lifecycle hooks below have empty bodies. Forwarding Activity lifecycle
     * events to them has no effect.
     */
    public void onResume() {

    }


    public void onPause() {

    }


    public void onStop() {

    }


    public void onStart() {

    }


    public void onRestart() {

    }


    public void onDestory() {

    }


    /**
     * Both intent-related hooks ignore their arguments, so SDK results that arrive through them
     * are not handled here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    public void onNewIntent(Intent intent) {
    }
}
