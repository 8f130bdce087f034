/*
 * Carries the IDs and amount of one order and signs them: getSign joins the method, the
 * URL-encoded path and the fields into one string for Helper.MD5.getMD5.
 */
package com.jalriren.helper.utils;

import com.solvarex.sdk.utils.Helper;

public class PrePayInfo {
	
	public String prePayUrl  = "";

	public String gid;
	
	public String sid;
	
	public String uid;
	
	public String cash;
	
	public String oid;
	
	public PrePayInfo(String gid, String sid, String uid, String cash, String oid){
		prePayUrl  = "http://203.0.113.10:8080/orders.xl";
		this.gid = gid;
		this.sid = sid;
		this.uid = uid;
		this.cash = cash;
		this.oid = oid;
	}
	
	public String getSign(){
		String tmp = "POST&%2Forders.xl&";
		// Fields are appended in alphabetical key order (cash, gid, oid, sid, uid); changing that
		// order changes the signed string.
		tmp = tmp + "cash=" + cash;
		tmp = tmp + "&gid=" + gid;
		tmp = tmp + "&oid=" + oid;
		tmp = tmp + "&sid=" + sid;
		tmp = tmp + "&uid=" + uid;
		tmp = tmp + "&SIGN_SECRET_PLACEHOLDER";
		
		return Helper.MD5.getMD5(tmp);
	}
		
}
