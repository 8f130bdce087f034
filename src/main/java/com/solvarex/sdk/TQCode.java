/*
 * Result codes grouped by hundreds per operation: init 1xx, login 2xx, pay 3xx, switch account
 * 4xx, where x00 means success and x01 means failure.
 */
package com.solvarex.sdk;

public class TQCode {
	public static final int CODE_INIT_SUCCESS = 100;
	public static final int CODE_INIT_FAIL = 101;
	public static final int CODE_LOGIN_SUCCESS = 200;
	public static final int CODE_LOGIN_FAIL = 201;
	public static final int CODE_PAY_SUCCESS = 300;
	public static final int CODE_PAY_FAIL = 301;
	public static final int CODE_SWITCH_ACCOUNT_SUCCESS = 400;
	public static final int CODE_SWITCH_ACCOUNT_FAIL = 401;
}
