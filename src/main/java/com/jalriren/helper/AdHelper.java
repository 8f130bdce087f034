/*
 * Reads the ADID property from the adid.cfg asset of the given activity and returns it, logging
 * instead when the activity is null or the asset cannot be opened or read.
 */
package com.jalriren.helper;

import android.app.Activity;

import com.jalriren.helper.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AdHelper {
	public static final String FILE_NAME = "adid.cfg";

	public String getAdId(Activity mActivity) {

		// Stays empty on a null activity or an IOException, and becomes null if the file has no
		// ADID key.
		String adid = "";

		// 判断activity是否可用
		if (mActivity != null) {

			// 读取assets里面的adid的配置文件
			try (InputStream inputStream = mActivity.getAssets().open(FILE_NAME)) {

				Properties properties = new Properties();
				// 加载
				properties.load(inputStream);

				// 读取ADID
				adid = properties.getProperty("ADID");
			} catch (IOException e) {
				Logger.e("tq_adid.properties is not exist !");
				e.printStackTrace();
			}
		} else {

			Logger.d("Please pass in Context is available !");

		}

		return adid;
	}
}
