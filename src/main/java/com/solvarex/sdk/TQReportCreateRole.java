/*
 * Role-creation report: the constructor sets game ID, IMEI and a seconds timestamp, and the caller
 * supplies name, pid, sid and uid; getSig hashes the string under /crole.xl.
 */
package com.solvarex.sdk;

import com.solvarex.sdk.utils.Helper;
import com.solvarex.sdk.utils.SDKConfig;

public class TQReportCreateRole {

	public String gid;

	public String imei;

	public String name;

	public int pid;

	public int sid;

	public long time;

	public String uid;

	public TQReportCreateRole() {

		gid = SDKConfig.game_id;

		imei = Helper.getImei();

		time = System.currentTimeMillis() / 1000;
	}

	public String toString() {
		// Keys stay alphabetical, and unset fields still appear: a null name prints as name=null
		// and an unset pid as pid=0.
		return "gid=" + gid + "&imei=" + imei + "&name=" + name + "&pid=" + pid
				+ "&sid=" + sid + "&time=" + time + "&uid=" + uid;
	}

	public String getSig() {
		String tmp = "POST&%2Fcrole.xl&" + this.toString() + "&SIGN_SECRET_PLACEHOLDER";
		return Helper.MD5.getMD5(tmp);
	}
}
