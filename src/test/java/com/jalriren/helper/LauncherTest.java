/*
 * Starts the launcher under Robolectric with the app's own assets and with crafted ones. Checks
 * that without a splash it opens TQGameContext at once and finishes; that a wide splash gives
 * landscape and a SplashView, and that the game starts at the 2 s mark. Also checks that the
 * device id matches across both plug-in interfaces, that isPrint=false in tq_config.cfg mutes the
 * Logger only until the next init, and that the ad id comes from the shipped assets.
 */
package com.jalriren.helper;

import static com.solvarex.play.Harness.assets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Looper;

import com.jalriren.helper.utils.Logger;
import com.jalriren.helper.utils.SplashView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

	/** The launcher with assets that hold a wide splash image. */
	public static class WideSplashLauncher extends OKGameLauncherActivity {
		/**
		 * It is static because Robolectric creates the activity itself; the test sets it before
		 * buildActivity, and whatever the launcher opens through getAssets then comes from this
		 * zip.
		 */
		static AssetManager splash;

		@Override
		public AssetManager getAssets() {
			return splash;
		}
	}

	@Test
	public void launcherOpensGameAtOnceWithoutSplash() {
		// The app's assets hold no splash, so setup() alone already starts the game activity, with
		// no main-looper time passing.
		Activity launcher = Robolectric.buildActivity(OKGameLauncherActivity.class, LAUNCH).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals("com.solvarex.play.TQGameContext", next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void wideSplashShowsLandscapeForTwoSeconds() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The image is 64 by 32; width 64 > height 32, so Helper.loadSplashView's test picks
		// SCREEN_ORIENTATION_LANDSCAPE.
		ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", png);
		WideSplashLauncher.splash = assets("splash.png", png.toByteArray());
		Activity launcher = Robolectric.buildActivity(WideSplashLauncher.class, LAUNCH).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launcher.getRequestedOrientation());
		assertTrue(shadowOf(launcher).getContentView() instanceof SplashView);
		// After 1900 ms nothing has started, and the further 100 ms brings the total to 2000 ms,
		// at which point the start appears; this pins it to the 2 s mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(launcher).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("com.solvarex.play.TQGameContext",
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deviceIdStaysTheSame() {
		Activity activity = Robolectric.buildActivity(OKUnityPlayerNativeActivity.class).setup().get();
		String id = new PluginInterface().getDeviceId(activity);
		// Utils.id gives "" when the file can't be written or read, so a non-empty id shows the
		// stored id was read back.
		assertFalse(id.isEmpty());
		assertEquals(id, new UnityPluginInterface().getDeviceId());
	}

	@Test
	public void isPrintFalseSilencesLogger() throws Exception {
		final AssetManager quiet = assets("tq_config.cfg", "isPrint=false\n".getBytes("UTF-8"));
		new UnityPluginInterface().OKSDKInit(new Activity() {
			@Override
			public AssetManager getAssets() {
				return quiet;
			}
		}, "{}", null);
		Logger.d("silenced");
		Activity shipped = Robolectric.buildActivity(Activity.class).get();
		// A second init with the app's own assets has to turn printing back on, so the flag is
		// read on each init and does not stick.
		new UnityPluginInterface().OKSDKInit(shipped, "{}", null);
		Logger.d("printed");
		// Only "printed" shows under TQ_Platform; "silenced" was dropped.
		assertEquals(1, ShadowLog.getLogsForTag("TQ_Platform").size());
		assertEquals("printed", ShadowLog.getLogsForTag("TQ_Platform").get(0).msg);
	}

	@Test
	public void adIdComesFromAdidCfg() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertEquals("100001", new AdHelper().getAdId(activity));
		// A null activity gives "" instead of throwing.
		assertEquals("", new AdHelper().getAdId(null));
	}
}
