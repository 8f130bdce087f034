/*
 * Callbacks through which the game learns of generic results, login, auth, payment, logout and
 * account switches.
 */
package com.solvarex.sdk;

public interface ITQSDKListener {
	public void onResult(int type, String msg);
	public void onLoginResult(TQLoginResult result);
	public void onAuthResult(TQLoginResult result);
	public void onPayResult(TQPayResult result);
	public void onLogout();
	public void onSwitchAccount();
	public void onSwitchAccount(String data);
}
