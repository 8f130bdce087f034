/*
 * Builds the game activity before each test; its start creates the user plug-in through JALRIREN,
 * and the test takes that plug-in from the singleton. Each test then calls the plug-in as the
 * Unity script would. It awaits a log line from the Unity callback object (JALRIRENCallback), the
 * channel SDK (GPSDK) or the JALRIREN tag. Covered: the plug-in's class and platform init, login,
 * logout and switching account, role reports, pay through a pre-pay order from the report server
 * on port 9001, and exit.
 */
package com.solvarex.sdk;

import static com.solvarex.play.Harness.awaitLog;
import static com.solvarex.play.Harness.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPApiFactory;
import com.solvarex.play.Harness;
import com.solvarex.play.TQGameContext;
import com.solvarex.xlj.UserHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game activity starts JALRIREN, which creates the user plug-in; the game calls it as the
 * Unity script does and gets its results on the callback GameObject.
 */
@RunWith(RobolectricTestRunner.class)
public class JALRIRENTest {
	/**
	 * Unlike the Unity interface's role JSON, the IDs and the level here are numbers, under other
	 * key names.
	 */
	private static final String ROLE = "{\"accountID\":\"10001\",\"roleID\":7,\"roleName\":\"Hero\","
			+ "\"serverID\":3,\"serverName\":\"S3\",\"roleLevel\":5}";

	private TQGameContext game;
	private ITQUser user;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(TQGameContext.class).setup().get();
		// JALRIREN is a singleton and init replaces its user, so this is the plug-in created by
		// the activity just built.
		user = JALRIREN.getInstance().getUser();
	}

	@Test
	public void startCreatesUserPluginAndInitsPlatform() throws Exception {
		assertTrue(user instanceof UserHandler);
		awaitLog("TQ_Platform", "初始化成功");
		assertTrue(user.isSupport("exit"));
		assertTrue(user.isSupport("logout"));
		// exit and logout are supported; showAccountCenter is not.
		assertFalse(user.isSupport("showAccountCenter"));
	}

	@Test
	public void loginSendsChannelAccountToUnity() throws Exception {
		user.login();
		String msg = awaitLog("Unity", "JALRIRENCallback.onLoginResult");
		assertTrue(msg, msg.contains("\"sdkUserID\":\"" + GPApiFactory.getGPApi().getLoginUin() + "\""));
		assertTrue(msg, msg.contains("\"sdkToken\":\"" + GPApiFactory.getGPApi().getLoginToken() + "\""));
	}

	@Test
	public void logoutAndSwitchLoginReachUnity() throws Exception {
		user.login();
		user.logout();
		awaitLog("Unity", "JALRIRENCallback.onLogout");
		user.switchLogin();
		awaitLog("Unity", "JALRIRENCallback.onLogout");
		// awaitLog above would already match the first onLogout line, so only this count of 2
		// shows that switchLogin sent a logout of its own.
		assertEquals(2, count("Unity", "onLogout"));
	}

	@Test
	public void createRoleReportsRoleToChannel() throws Exception {
		user.createRole(ROLE);
		awaitLog("GPSDK", "type=102 level=1 playerId=7 nickName=Hero serverId=3 serverName=S3");
	}

	@Test
	public void enterGameReportsEntryThenLevelUp() throws Exception {
		user.enterGame(ROLE);
		awaitLog("GPSDK", "type=100 level=5 playerId=7");
		user.enterGame(ROLE);
		// Entering again at the same level 5 still reports type 101, not 100.
		awaitLog("GPSDK", "type=101 level=5 playerId=7");
	}

	@Test
	public void payUsesPrePayOrderAndReachesGameUnpaid() throws Exception {
		// Pay asks the server on port 9001 for a pre-pay order, so the server has to be listening.
		Harness.startServer();
		user.enterGame(ROLE);
		TQPayParams params = new TQPayParams();
		params.price = 6;
		params.productID = "gold60";
		user.pay(params);
		String unity = awaitLog("Unity", "JALRIRENCallback.onPayResult");
		// GPApiFactory.buy answers 2, and the game receives result -1.
		assertTrue(unity, unity.contains("\"result\":-1"));
		String oid = awaitLog("JALRIREN", "prePayOrderID = ").substring("prePayOrderID = ".length());
		// The order id the pre-pay returned must come back as the channel payment's serial; price
		// 6 shows as 6.0 because the payment's price is a float.
		awaitLog("GPSDK", "des=60元宝 price=6.0 serial=" + oid + " playerId=7 serverId=3");
	}

	@Test
	public void exitReportsAndFinishesGame() throws Exception {
		user.exit();
		awaitLog("GPSDK", "type=103");
		// The exit report is type 103; GPApiFactory.exit answers 1, after which the game activity
		// is finishing.
		assertTrue(game.isFinishing());
	}
}
