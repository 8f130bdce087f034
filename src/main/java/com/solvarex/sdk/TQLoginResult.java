package com.solvarex.sdk;

public class TQLoginResult {

	/**
	 * 登录成功标记:0表示成功，其他表示非成功
	 */
	public int result;

	/**
	 * 用户凭证，作为用户登录access token|sig key
	 */
	public String sdkToken;

	/**
	 * 用户标记:作为用户登录openid|user id
	 */
	public String sdkUserID;

	/**
	 * 判断登录是否成功
	 */
	public boolean isSuccess() {
		return result == 0;
	}

}
