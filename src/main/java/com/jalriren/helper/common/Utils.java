package com.jalriren.helper.common;

import android.app.Activity;

import com.jalriren.helper.utils.Logger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class Utils {
	private static final String ID_FILE = "device_id";

	/**
	 * 设备ID: a random UUID made once for the install and kept in the app's private files, so
	 * every later call returns the same id.
	 */
	public static synchronized String id(Activity activity) {
		File file = new File(activity.getFilesDir(), ID_FILE);
		try {
			if (!file.exists()) {
				try (FileOutputStream out = new FileOutputStream(file)) {
					out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
				}
			}
			byte[] bytes = new byte[(int) file.length()];
			try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
				in.readFully(bytes);
			}
			return new String(bytes, "UTF-8");
		} catch (IOException e) {
			Logger.e("device id can't be kept: " + e);
		}
		return "";
	}
}
