/*
 * Public server and role fields, including coin count, passed to ITQUser.submitExtraData.
 */
package com.solvarex.sdk;

public class TQExtraGameData {

	public String serverID;

	public String serverName;

	public int roleID;// 角色ID

	public String roleName;

	public int roleLevel;

	public int moneyNum;// 用户拥有的游戏币数量

}
