/*
 * Plain holder for a payment result code and returned data.
 */
package com.solvarex.sdk;

public class TQPayResult {

	/**
	 * 支付结果
	 */
	public int result;

	/**
	 * 透传回去的数据
	 */
	public String extraData;
}
