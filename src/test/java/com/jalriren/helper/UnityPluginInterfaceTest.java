/*
 * Calls UnityPluginInterface as the game's script would: JSON strings in, and a GameObject name
 * ("Game") that names the target of each answer. Each answer is then awaited as a Unity log line
 * such as "Game.onInitFinish". By default GPApiFactory runs as shown, so init succeeds, login
 * makes a fresh uin and token, and buy answers 2. Tests that install the SetAnswers shadow choose
 * the init and pay codes instead. This lets each test check how a channel code maps to the code
 * the game receives.
 */
package com.jalriren.helper;

import static com.solvarex.play.Harness.awaitLog;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPPayObsv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * Driven as the Unity script drives it, on the Unity player activity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginInterfaceTest {
	/**
	 * All values are strings here, and the key names differ from the ROLE in JALRIRENTest;
	 * roleLevel 5 and roleId 7 show up in the channel reports below.
	 */
	private static final String ROLE = "{\"userName\":\"10001\",\"serverId\":\"3\",\"serverName\":\"S3\",\"roleId\":\"7\","
			+ "\"roleName\":\"Hero\",\"roleLevel\":\"5\",\"vipLevel\":\"0\"}";

	/** Channel SDK whose init and billing answer the codes a test sets; billing takes the money. */
	@Implements(GPApiFactory.class)
	public static class SetAnswers {
		/**
		 * These are static because Robolectric creates the shadow instance itself; a test sets
		 * them before the call, and both start at 0.
		 */
		static int initCode;
		static int payCode;

		@Implementation
		public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
			GPSDKInitResult result = new GPSDKInitResult();
			result.mInitErrCode = initCode;
			obsv.onInitFinish(result);
		}

		@Implementation
		public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
			GPPayResult result = new GPPayResult();
			result.mErrCode = payCode;
			obsv.onPayFinish(result);
		}
	}

	private UnityPluginInterface unity;

	@Before
	public void startUnityPlayer() {
		// The Unity calls below take no activity, so the Unity player activity has to exist before
		// any of them.
		Robolectric.buildActivity(OKUnityPlayerNativeActivity.class).setup();
		unity = new UnityPluginInterface();
	}

	@Test
	public void initAndLoginReachGameObject() throws Exception {
		unity.OKSDKInit("{}", "Game");
		String init = awaitLog("Unity", "Game.onInitFinish");
		// A successful channel init (code 0) reaches the game as code -1, with both the logout and
		// the exit UI flags set to true.
		assertTrue(init, init.contains("\"code\":-1") && init.contains("\"hasLogoutUI\":true")
				&& init.contains("\"hasExitUI\":true"));
		unity.OKSDKLogin("", "Game");
		String login = awaitLog("Unity", "Game.onLoginFinish");
		// userId and token must be the exact uin and token that GPApiFactory.login made for this
		// login.
		assertTrue(login, login.contains("\"userId\":\"" + GPApiFactory.getGPApi().getLoginUin() + "\"")
				&& login.contains("\"token\":\"" + GPApiFactory.getGPApi().getLoginToken() + "\""));
		unity.OKSDKLogout("", "Game");
		awaitLog("Unity", "Game.onLogoutFinish {\"code\":-1}");
	}

	@Test
	@Config(shadows = SetAnswers.class)
	public void networkErrorAndUpdateFailInit() throws Exception {
		for (int code : new int[] { 1, 3 }) {
			SetAnswers.initCode = code;
			// The log is cleared on each pass; otherwise awaitLog would match the line from the
			// previous code.
			ShadowLog.reset();
			unity.OKSDKInit("{}", "Game");
			String init = awaitLog("Unity", "Game.onInitFinish");
			// Channel init codes 1 and 3 both end in code 2 for the game.
			assertTrue(code + ": " + init, init.endsWith("{\"code\":2}"));
		}
	}

	@Test
	public void roleReportsReachChannel() throws Exception {
		unity.OKSDKInit("{}", "Game");
		unity.OKSDKCreateRole(ROLE);
		// Creating a role reports type 102 with level 1, even though ROLE says roleLevel 5.
		awaitLog("GPSDK", "type=102 level=1 playerId=7 nickName=Hero serverId=3 serverName=S3");
		unity.OKSDKEnterGame(ROLE);
		// The first enter reports type 100 with the role's own level, 5.
		awaitLog("GPSDK", "type=100 level=5 playerId=7 nickName=Hero serverId=3 serverName=S3");
		unity.OKSDKEnterGame(ROLE.replace("\"roleLevel\":\"5\",\"vipLevel\":\"0\"", "\"roleLevel\":\"6\""));
		// A second enter, with level 6 and vipLevel removed from the JSON, reports type 101 at
		// level 6.
		awaitLog("GPSDK", "type=101 level=6 playerId=7 nickName=Hero serverId=3 serverName=S3");
	}

	@Test
	public void unpaidPayFinishesFailed() throws Exception {
		unity.OKSDKPay("6", "100001", "元宝", "gold60", "{\"goodsNum\":\"60\"}", "Game");
		String pay = awaitLog("Unity", "Game.onPayFinish");
		// Left as shown, GPApiFactory.buy answers 2, which reaches the game as code 2.
		assertTrue(pay, pay.contains("\"code\":2"));
	}

	@Test
	@Config(shadows = SetAnswers.class)
	public void payCodesReachGameObject() throws Exception {
		int[] codes = { 0, 7, 4 };
		// Channel codes 0 and 7 both reach the game as {"amount":"6","code":-1}, echoing the "6"
		// passed to OKSDKPay; code 4 gives {"code":1}, with no amount.
		String[] sent = { "{\"amount\":\"6\",\"code\":-1}", "{\"amount\":\"6\",\"code\":-1}", "{\"code\":1}" };
		for (int i = 0; i < codes.length; i++) {
			SetAnswers.payCode = codes[i];
			ShadowLog.reset();
			unity.OKSDKPay("6", "100001", "元宝", "gold60", "{\"goodsNum\":\"60\"}", "Game");
			String pay = awaitLog("Unity", "Game.onPayFinish");
			assertTrue(codes[i] + ": " + pay, pay.endsWith(sent[i]));
		}
	}
}
