/*
 * Connects the JALRIREN SDK interface to a PluginInterface channel SDK, turning each login, role,
 * pay and lifecycle call into a PluginInterface call and its results back into JALRIREN callbacks.
 * The constructor registers this object for activity callbacks and runs initSDK, which builds the
 * PluginInterface that every later method uses. Login and account switching record the user id.
 * createRole and enterGame record the server and role ids. pay sends these saved ids to a pre-pay
 * order request and starts the channel payment only after that request returns an order id.
 */
package com.solvarex.xlj;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalriren.helper.Listener;
import com.jalriren.helper.PluginInterface;
import com.solvarex.sdk.ITQActivityListener;
import com.solvarex.sdk.ITQPrePayListener;
import com.solvarex.sdk.ITQUser;
import com.solvarex.sdk.TQExtraGameData;
import com.solvarex.sdk.TQLoginResult;
import com.solvarex.sdk.TQPayParams;
import com.solvarex.sdk.TQPayResult;
import com.solvarex.sdk.TQPrePayInfo;
import com.solvarex.sdk.JALRIREN;
import com.solvarex.sdk.utils.Helper;
import com.solvarex.sdk.utils.Logger;
import com.solvarex.sdk.utils.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges JALRIREN calls to PluginInterface. Account, server and role ids live in static fields,
 * shared by all instances, and pay reads them later.
 */
public class UserHandler implements ITQUser, ITQActivityListener {
	/**
	 * Assigned only inside initSDK. Every other method calls through it.
	 */
	private PluginInterface mPluginInterface;
	private Activity context;
    /**
     * Overwritten by login success, account switch success, createRole and enterGame. pay reads
     * whichever value was written last.
     */
    public static String userID = "";
	/**
	 * Parsed from SDKConfig.game_id during init. pay sends it as the gid string.
	 */
	public static int opID = 0;
	public static int serverID = 0;
	public static int roleID = 0;
    public static String serverName;
    public static String roleName;
	/**
	 * hasExitUI, hasLogoutUI and hasUserCenter are read by isSupport. All five flags stay false
	 * until onInitSuccess parses the init result.
	 */
	public static boolean hasExitUI = false;
	public static boolean isMusic = false;
	public static boolean hasLogoutUI = false;
	public static boolean hasUserCenter = false;
	public static boolean hasBBS = false;

/*
 * 构造函数
 */
    public UserHandler(Activity context) {
        this.context = context;
        // 回调控制
        JALRIREN.getInstance().setActivityCallback(this);
		initSDK(context);
    }

/*
 * SDK初始化
 */
	public void initSDK(Activity context) {
		Log.i("", "game_id = " + SDKConfig.game_id);
		// parseInt runs outside the try, so a non-numeric game_id throws out of initSDK and the
		// constructor before any PluginInterface is created.
		opID = Integer.parseInt(SDKConfig.game_id);
		try {
			mPluginInterface = new PluginInterface();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("gameId", SDKConfig.game_id);
			mPluginInterface.OKSDKInit(context, jsonObject.toString(), new Listener.InitListener() {

				@Override
				public void onSwitchAccountSuccess(String result) {
					Logger.d("onSwitchAccountSuccess:" + result);
					// The old session is reported as logged out first. If the result string is
					// non-empty, a new login result follows, so JALRIREN sees a logout and then a
					// login.
					JALRIREN.getInstance().onLogout();
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject json = new JSONObject(result);
							String userId = json.optString("userId");
							String token = json.optString("token");
							userID = userId;
							TQLoginResult data = new TQLoginResult();
							data.result = 0;
							data.sdkUserID = userId;
							data.sdkToken = token;
							JALRIREN.getInstance().onLoginResult(data);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onSwitchAccountFailed(int code) {
					Logger.d("onSwitchAccountFailed");
				}

				@Override
				public void onLogoutSuccess() {
					Logger.d("onLogoutSuccess");
					JALRIREN.getInstance().onLogout();
				}

				@Override
				public void onInitSuccess(String result) {
					try {
						JSONObject json = new JSONObject(result);
						// optBoolean returns false for a missing or non-boolean key, so any flag
						// absent from the init result leaves that feature unsupported.
						isMusic = json.optBoolean("isMusic");
						hasLogoutUI = json.optBoolean("hasLogoutUI");
						hasExitUI = json.optBoolean("hasExitUI");
						hasUserCenter = json.optBoolean("hasUserCenter");
						hasBBS = json.optBoolean("hasBBS");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onInitFailed() {
					Logger.d("onInitFailed");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/*
 * 登陆
 */
    @Override
	public void login() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("loginType", "COMMON");
			// Result strings are JSON carrying "userId" and "token". An empty string produces no
			// login result at all.
			mPluginInterface.OKSDKLogin(context, jsonObject.toString(), new Listener.LoginListener() {

				@Override
				public void onloginFailed(int code) {
					Logger.d("onloginFailed:" + code);
				}

				@Override
				public void onLoginSuccess(String result) {
					Logger.d("onLoginSuccess:" + result);
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject json = new JSONObject(result);
							String userId = json.optString("userId");
							String token = json.optString("token");
							// The id is saved before reporting, so pay can use it even if no role
							// call follows.
							userID = userId;
							TQLoginResult data = new TQLoginResult();
							data.result = 0;
							data.sdkUserID = userId;
							data.sdkToken = token;
							JALRIREN.getInstance().onLoginResult(data);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}

				@Override
				public void onLoginCancel() {
					Logger.d("onLoginCancel");
					// Cancelling opens the login again, so the prompt repeats until the player
					// logs in or login fails.
					login();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/*
 * 登陆
 */
	@Override
	public void login(String customData) {

	}

/*
 * 切换账号
 */
	@Override
	public void switchLogin() {
		// Account switching is done only as a logout. Any new login must come through a later
		// login call.
		logout();
	}

/*
 * 个人中心
 */
	@Override
	public void showAccountCenter() {
		try {
			// An empty string is passed as the parameter argument.
			mPluginInterface.OKSDKUserCenter(context, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/*
 * 创建角色
 */
	@Override
	public void createRole(String jsonData) {
        try {
            // Missing keys fall back to "" for strings and 0 for ints, so the statics can end up
            // set to 0 or "".
            JSONObject json = new JSONObject(jsonData);
            String accountID = json.optString("accountID");
            int roleID = json.optInt("roleID");
            String roleName = json.optString("roleName");
            int serverID = json.optInt("serverID");
            String serverName = json.optString("serverName");
            userID = accountID;
            // The locals shadow the static fields, so these go through the class name.
            UserHandler.roleID = roleID;
            UserHandler.roleName = roleName;
            UserHandler.serverID = serverID;
            UserHandler.serverName = serverName;
            // The JSON keeps the caller's original keys and adds renamed copies. Ids become
            // strings, so roleID 12 turns into "12", and level is always sent as "1" for a new
            // role.
            json.put("userName", accountID);
            json.put("serverId", ""+serverID);
            json.put("serverName", serverName);
            json.put("roleId", ""+roleID);
            json.put("roleName", roleName);
            json.put("roleLevel", "1");
            Logger.d("createRole : " + json.toString());
            mPluginInterface.OKSDKCreateRole(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

/*
 * 进入游戏
 */
	@Override
	public void enterGame(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            int serverID = json.optInt("serverID");
            String serverName = json.optString("serverName");
            String userName = json.optString("accountID");
            int roleID = json.optInt("roleID");
            String roleName = json.optString("roleName");
            int roleLevel = json.optInt("roleLevel");
            json.put("userName", userName);
            json.put("serverId", ""+serverID);
            json.put("serverName", serverName);
            json.put("roleId", ""+roleID);
            json.put("roleName", roleName);
            json.put("roleLevel", ""+roleLevel);
            // VIP level, union and balance are sent as fixed defaults, not taken from the input.
            json.put("vipLevel", "0");
            json.put("roleUnion", "");
            json.put("roleBalance", "0");
            // Only the server, user and role ids are saved here. The names saved by createRole are
            // left unchanged.
            UserHandler.serverID = serverID;
            userID = userName;
            UserHandler.roleID = roleID;
            Logger.d("enterGame : " + json.toString());
            mPluginInterface.OKSDKEnterGame(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

/*
 * 注销账号
 */
	@Override
	public void logout() {
		try {
			mPluginInterface.OKSDKLogout(context, "", new Listener.LogoutListener() {
				
				@Override
				public void onLogoutSuccess() {
					JALRIREN.getInstance().onLogout();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/*
 * 提交数据
 */
	@Override
	public void submitExtraData(TQExtraGameData extraData) {

	}

    @Override
	public void exit() {
		// This call sits outside a try block, unlike the other PluginInterface calls. The activity
		// finishes only when the exit is confirmed.
		mPluginInterface.OKSDKExit(context,new Listener.ExitListener() {
			
			@Override
			public void onExitSuccess() {
				context.finish();
			}
			
			@Override
			public void onExitCancel() {
				
			}
		});
	}

	@Override
	public boolean isSupport(String name) {
		// Only "exit", "showAccountCenter" and "logout" can return true, each mirroring its init
		// flag. Any other name, or a call made before init succeeds, returns false.
		if("exit".equals(name))
			return hasExitUI;
		else if("showAccountCenter".equals(name))
			return hasUserCenter;
		else if("logout".equals(name))
			return hasLogoutUI;
		return false;
	}

/*
 * 支付
 */
    @Override
    public void pay(final TQPayParams data) {
        // The pre-pay record is built from the static ids, so pay depends on login and enterGame
        // or createRole having run earlier. Without them it sends uid "" and sid "0".
        TQPrePayInfo prePayInfo = new TQPrePayInfo();
        prePayInfo.gid = "" + opID;
        prePayInfo.sid = "" + serverID;
        prePayInfo.uid = userID;
        prePayInfo.pid = "" + roleID;
        // The timestamp is in seconds, since integer division drops the milliseconds. For example,
        // 12,345 ms becomes 12.
        prePayInfo.ts = System.currentTimeMillis() / 1000;

        Helper.prePayRequest(SDKConfig.pre_pay_order_url, prePayInfo, new ITQPrePayListener() {
            public void onPrePayFinish(String prePayResult) {
                // Responses of eight characters or fewer are only logged. For example, "{}" has
                // length 2 and skips parsing, so no pay result is reported.
                if (prePayResult.length() > 8) {
                    try {
                        JSONObject json = new JSONObject(prePayResult);
                        int execResult = json.getInt("ret");
                        // A nonzero "ret" ends the flow with no pay result sent to JALRIREN.
                        if (0 == execResult) {
                            String prePayOrderID = json.getString("oid");
                            Logger.i("prePayOrderID = " + prePayOrderID);
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // The goods count and description use ten times the price. For
                                // example, a price of 6 gives a count of 60 and a "60元宝"
                                // description.
                                jsonObject.put("goodsNum", String.valueOf(data.price*10));
                                jsonObject.put("productDesc", (data.price*10)+"元宝");
                                jsonObject.put("roleLevel", String.valueOf(data.roleLevel));

                                // The channel receives the raw price as the amount, the order id
                                // from the pre-pay response, the product id, and the JSON extras
                                // built above.
                                mPluginInterface.OKSDKPay(context, String.valueOf(data.price), prePayOrderID, "元宝", data.productID, jsonObject.toString(), new Listener.PayListener() {

                                    @Override
                                    public void onPaySuccess(String result) {
                                        Logger.d("onPaySuccess:" + result);
                                        // This local shadows the outer data parameter. Inside this
                                        // callback, data refers only to the result object.
                                        TQPayResult data = new TQPayResult();
                                        data.result = 0;
                                        data.extraData = result;
                                        JALRIREN.getInstance().onPayResult(data);
                                    }

                                    @Override
                                    public void onPayFailed() {
                                        Logger.d("onPayFailed");
                                        TQPayResult data = new TQPayResult();
                                        // Failure reports -1 with empty extra data, while success
                                        // reports 0 with the channel's result string.
                                        data.result = -1;
                                        data.extraData = "";
                                        JALRIREN.getInstance().onPayResult(data);
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        // Cancelling sends no pay result to JALRIREN, unlike failure.
                                        Logger.d("onPayCancel");
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.d("prePayResult = " + prePayResult);
                }
            }
        });
    }

/*
 * 调用公共方法，现在用不到
 */
	@Override
	public void commonCall(String params) {

	}

/*
 * 以下是回调函数控制
 */

/*
 * 开始
 */
    @Override
	public void onStart() {
		// Each lifecycle method below forwards directly to the same-named PluginInterface method.
		// onBackPressed forwards nothing.
		mPluginInterface.onStart();
	}

/*
 * 暂停
 */
    @Override
	public void onPause() {
		mPluginInterface.onPause();
	}

/*
 * 继续
 */
	@Override
	public void onResume() {
		mPluginInterface.onResume();

	}

/*
 * 重新开始
 */
    @Override
	public void onRestart() {
		mPluginInterface.onRestart();
	}

/*
 * 返回
 */
    @Override
    public void onBackPressed() {
    }

/*
 * 新的操作
 */
    @Override
	public void onNewIntent(Intent newIntent) {
		mPluginInterface.onNewIntent(newIntent);
	}

/*
 * 结束
 */
    @Override
	public void onStop() {
		mPluginInterface.onStop();
	}

/*
 * 销毁
 */
    @Override
	public void onDestroy() {
		mPluginInterface.onDestroy();
	}

/*
 * ActivityResult
 */
    @Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Activity results are passed through unchanged, so the channel SDK can match its own
		// request codes.
		mPluginInterface.onActivityResult(requestCode, resultCode, data);
	}
}
