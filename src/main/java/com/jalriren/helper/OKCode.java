/*
 * Shared integer result codes, with failure and no-network negative and success and cancel
 * positive.
 */
package com.jalriren.helper;

public class OKCode {
	/** 失败 */
	public static final int FAILED = -1;
	/** 成功 */
	public static final int SUCCESS = 1;
	/** 取消 */
	public static final int CANCEL = 2;
	/** 无网络 */
	public static final int INVISIBLE_NetWork = -101;
}
