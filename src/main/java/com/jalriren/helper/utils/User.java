/*
 * Process-wide static fields for the current user, game, server and role; roleVip starts at 0 and
 * every String starts null until assigned.
 */
package com.jalriren.helper.utils;

public class User {
	public static String userId;
	public static String gameId;
	public static String serverName;
	public static String serverId;
	public static String roleBalance;
	public static String roleId;
	public static String roleName;
	public static String roleLevel;
	public static int roleVip = 0;
	public static String roleUnion;
	public static String createTime;
}
