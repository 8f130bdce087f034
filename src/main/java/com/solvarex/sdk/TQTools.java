/*
 * Copies the asset into memory in 4 KB reads and decodes it as UTF-8; it reaches the assets
 * through the activity JALRIREN.init stored, so before init getContext gives null and the call
 * throws instead of returning "".
 */
package com.solvarex.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TQTools {

	/**
	 * 读取assets中的文件, through JALRIREN's activity; "" when it can't be read.
	 */
	public static String readFromAssets(String name) {
		try (InputStream input = JALRIREN.getInstance().getContext().getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = input.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Decoding only once all bytes are in keeps a multi-byte character that straddles two
			// 4 KB reads whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
