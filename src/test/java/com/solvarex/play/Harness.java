package com.solvarex.play;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.os.Looper;

import com.solvarex.server.ReportServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.shadows.ShadowLog;

/**
 * Test helpers: the server stand-in on the port that sdk_config.cfg names, waiting for a log line,
 * and assets other than the app's own.
 */
public class Harness {

	public static void startServer() throws Exception {
		try {
			ReportServer.main(new String[] { "9001" });
		} catch (BindException e) {
			// already serving, from an earlier test class or by hand
		}
	}

	/**
	 * Runs the main looper until a line of tag holds part, within 5 s; returns that line.
	 */
	public static String awaitLog(String tag, String part) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
				if (item.msg.contains(part)) {
					return item.msg;
				}
			}
			Thread.sleep(50);
		}
		fail("no " + tag + " log with " + part);
		return null;
	}

	public static int count(String tag, String part) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			n += item.msg.contains(part) ? 1 : 0;
		}
		return n;
	}

	/**
	 * Assets that hold only the given file.
	 */
	public static AssetManager assets(String name, byte[] data) throws Exception {
		File zip = File.createTempFile("assets", ".zip");
		zip.deleteOnExit();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("assets/" + name));
			out.write(data);
		}
		AssetManager assets = new AssetManager();
		assets.addAssetPath(zip.getPath());
		return assets;
	}
}
