/*
 * Account, role, payment and exit operations a channel user component provides; isSupport lets
 * callers check whether an optional call such as exit is available before making it.
 */
package com.solvarex.sdk;

public interface ITQUser {
	public void login();

	public void login(String customData);

	public void switchLogin();

	public void createRole(String roleInfo);

	public void enterGame(String data);

	public void logout();

	public void submitExtraData(TQExtraGameData data);

	public void pay(TQPayParams data);

	public void showAccountCenter();

	public void exit();

	public boolean isSupport(String apiName);
	
	public void commonCall(String jsonData);

}
