package com.solvarex.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalriren.helper.OKGameLauncherActivity;
import com.solvarex.sdk.ITQUser;
import com.solvarex.sdk.JALRIREN;
import com.solvarex.sdk.TQPayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example, not a test: Android starts the launcher, which opens the game activity;
 * then it plays the Unity script's part through the ITQUser that JALRIREN created. The log shows
 * what reached Unity (tag Unity), the channel SDK stand-in (GPSDK) and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	@Test
	public void play() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity launcher = Robolectric.buildActivity(OKGameLauncherActivity.class, launch).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		System.out.println("launcher opened " + next.getComponent().getClassName());
		Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();

		ITQUser user = JALRIREN.getInstance().getUser();
		System.out.println("isSupport exit=" + user.isSupport("exit") + " logout=" + user.isSupport("logout")
				+ " showAccountCenter=" + user.isSupport("showAccountCenter"));
		user.login();
		String role = "{\"accountID\":\"10001\",\"roleID\":7,\"roleName\":\"Hero\",\"serverID\":1,\"serverName\":\"S1\",\"roleLevel\":3}";
		user.createRole(role);
		user.enterGame(role);
		TQPayParams params = new TQPayParams();
		params.price = 6;
		params.productID = "gold60";
		user.pay(params);
		// the pre-pay request runs on its own thread; its result comes back on the main thread
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Unity").toString().indexOf("onPayResult") < 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		user.logout();
		user.exit();
		System.out.println("game finishing after exit: " + game.isFinishing());
	}
}
