/*
 * Payment-success report: the constructor sets only game ID and timestamp, leaving cash, order
 * IDs, pid, sid and uid to the caller; getSig hashes the alphabetical query string under
 * /clientsuc.xl.
 */
package com.solvarex.sdk;

import com.solvarex.sdk.utils.Helper;
import com.solvarex.sdk.utils.SDKConfig;

public class TQReportPay {

	public int cash;

	public String gid;

	public String oid;

	public String ooid;

	public int pid;

	public int sid;

	public long time;

	public String uid;

	public TQReportPay() {
		gid = SDKConfig.game_id;

		time = System.currentTimeMillis() / 1000;
	}

	public String toString() {
		return "cash=" + cash + "&gid=" + gid + "&oid=" + oid + "&ooid=" + ooid
				+ "&pid=" + pid + "&sid=" + sid + "&time=" + time + "&uid="
				+ uid;
	}

	public String getSig() {
		String tmp = "POST&%2Fclientsuc.xl&" + this.toString() + "&SIGN_SECRET_PLACEHOLDER";
		return Helper.MD5.getMD5(tmp);
	}

}
