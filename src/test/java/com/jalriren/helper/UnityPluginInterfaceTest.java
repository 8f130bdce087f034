package com.jalriren.helper;

import static com.solvarex.play.Harness.awaitLog;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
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
	private static final String ROLE = "{\"userName\":\"10001\",\"serverId\":\"3\",\"serverName\":\"S3\",\"roleId\":\"7\","
			+ "\"roleName\":\"Hero\",\"roleLevel\":\"5\",\"vipLevel\":\"0\"}";

	/** Billing that takes the money, answering the code a test sets. */
	@Implements(GPApiFactory.class)
	public static class PaidBilling {
		static int code;

		@Implementation
		public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
			GPPayResult result = new GPPayResult();
			result.mErrCode = code;
			obsv.onPayFinish(result);
		}
	}

	private UnityPluginInterface unity;

	@Before
	public void startUnityPlayer() {
		Robolectric.buildActivity(OKUnityPlayerNativeActivity.class).setup();
		unity = new UnityPluginInterface();
	}

	@Test
	public void initAndLoginReachGameObject() throws Exception {
		unity.OKSDKInit("Game", "{}");
		String init = awaitLog("Unity", "Game.onInitFinish");
		assertTrue(init, init.contains("\"code\":-1") && init.contains("\"hasLogoutUI\":true")
				&& init.contains("\"hasExitUI\":true"));
		unity.OKSDKLogin("Game", "");
		String login = awaitLog("Unity", "Game.onLoginFinish");
		assertTrue(login, login.contains("\"userId\":\"" + GPApiFactory.getGPApi().getLoginUin() + "\"")
				&& login.contains("\"token\":\"" + GPApiFactory.getGPApi().getLoginToken() + "\""));
	}

	@Test
	public void roleReportsReachChannel() throws Exception {
		unity.OKSDKInit("Game", "{}");
		unity.OKSDKCreateRole(ROLE);
		awaitLog("GPSDK", "type=102 level=1 playerId=7 nickName=Hero serverId=3 serverName=S3");
		unity.OKSDKEnterGame(ROLE);
		awaitLog("GPSDK", "type=100 level=5 playerId=7 nickName=Hero serverId=3 serverName=S3");
	}

	@Test
	public void unpaidPayFinishesFailed() throws Exception {
		unity.OKSDKPay("Game", "6", "100001", "元宝", "gold60", "{\"goodsNum\":\"60\"}");
		String pay = awaitLog("Unity", "Game.onPayFinish");
		assertTrue(pay, pay.contains("\"code\":2"));
	}

	@Test
	@Config(shadows = PaidBilling.class)
	public void payCodesReachGameObject() throws Exception {
		int[] codes = { 0, 7, 4 };
		String[] sent = { "{\"amount\":\"6\",\"code\":-1}", "{\"amount\":\"6\",\"code\":-1}", "{\"code\":1}" };
		for (int i = 0; i < codes.length; i++) {
			PaidBilling.code = codes[i];
			ShadowLog.reset();
			unity.OKSDKPay("Game", "6", "100001", "元宝", "gold60", "{\"goodsNum\":\"60\"}");
			String pay = awaitLog("Unity", "Game.onPayFinish");
			assertTrue(codes[i] + ": " + pay, pay.endsWith(sent[i]));
		}
	}
}
