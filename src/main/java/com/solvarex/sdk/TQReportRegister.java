/*
 * Registration report with game ID and a seconds timestamp from construction and sid and uid from
 * the caller, hashed under /caccount.xl over its alphabetical query string.
 */
package com.solvarex.sdk;

import com.solvarex.sdk.utils.Helper;
import com.solvarex.sdk.utils.SDKConfig;

public class TQReportRegister {
	public String gid;

	public int sid;

	public long time;

	public String uid;

	public TQReportRegister() {
		gid = SDKConfig.game_id;

		time = System.currentTimeMillis() / 1000;
	}

	public String toString() {
		return "gid=" + gid + "&sid=" + sid + "&time=" + time + "&uid=" + uid;
	}

	public String getSig() {
		String tmp = "POST&%2Fcaccount.xl&" + this.toString()
				+ "&SIGN_SECRET_PLACEHOLDER";
		return Helper.MD5.getMD5(tmp);
	}

}
