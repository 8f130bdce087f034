/*
 * Pre-pay request fields; toString joins them in alphabetical key order, and getSig wraps that
 * with POST and the encoded /apply.xl path before Helper.MD5.getMD5.
 */
package com.solvarex.sdk;

import com.solvarex.sdk.utils.Helper;

public class TQPrePayInfo {

	public String gid;

	public String sid;

	public String uid;

	public String pid;

	public long ts;

	public String getSig() {
		String tmp = "POST&%2Fapply.xl&" + this.toString() + "&SIGN_SECRET_PLACEHOLDER";
		return Helper.MD5.getMD5(tmp);
	}

	public String toString() {
		return "gid=" + gid + "&pid=" + pid + "&sid=" + sid + "&ts=" + ts
				+ "&uid=" + uid;
	}
}
