/*
 * Device report whose constructor fills game ID, device identifiers, model version, network type
 * and a seconds timestamp from SDKConfig and Helper; toString emits the fields in alphabetical key
 * order, and getSig feeds them with the /sdk.xl path to Helper.MD5.getMD5.
 */
package com.solvarex.sdk;

import com.solvarex.sdk.utils.Helper;
import com.solvarex.sdk.utils.SDKConfig;

public class TQReportAppInfo {

	public String gid;

	public String imei;

	public String mac;

	public int status;

	public long time;

	public String ver;

	public String wifi;

	public TQReportAppInfo() {
		gid = SDKConfig.game_id;

		imei = Helper.getImei();

		mac = Helper.GetMacAddress();

		ver = Helper.getModelVersion();

		wifi = Helper.getCurrentNetType();

		time = System.currentTimeMillis() / 1000;
	}

	public String toString() {

		return "gid=" + gid + "&imei=" + imei + "&mac=" + mac + "&status="
				+ status + "&time=" + time + "&ver=" + ver + "&wifi=" + wifi;
	}

	public String getSig() {
		String tmp = "POST&%2Fsdk.xl&" + this.toString() + "&SIGN_SECRET_PLACEHOLDER";
		return Helper.MD5.getMD5(tmp);
	}

}
