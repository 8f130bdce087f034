/*
 * Login report with game ID, IMEI and a seconds timestamp set at construction and sid and uid set
 * by the caller; getSig hashes the alphabetical query string under /acclogin.xl.
 */
package com.solvarex.sdk;

import com.solvarex.sdk.utils.Helper;
import com.solvarex.sdk.utils.SDKConfig;

public class TQReportLogin {

	public String gid;

	public String imei;

	public int sid;

	public long time;

	public String uid;

	public TQReportLogin() {
		gid = SDKConfig.game_id;

		imei = Helper.getImei();

		time = System.currentTimeMillis() / 1000;
	}

	public String toString() {
		return "gid=" + gid + "&imei=" + imei + "&sid=" + sid + "&time=" + time
				+ "&uid=" + uid;
	}

	public String getSig() {
		String tmp = "POST&%2Facclogin.xl&" + this.toString()
				+ "&SIGN_SECRET_PLACEHOLDER";
		return Helper.MD5.getMD5(tmp);
	}

}
