package com.solvarex.sdk;

/**
 * 
 * @Description: payment parameter setting
 */
public class TQPayParams {
	public String serverID;

	public String serverName;

	public int roleID;

	public String roleName;

	public int roleLevel;

	public int buyNum;

	public int vip;

	/**
	 * 订单ID
	 */
	public String orderID;

	/**
	 * 产品的ID
	 */
	public String productID;

	/**
	 * 产品名称
	 */
	public String productName;

	/**
	 * 产品的描述
	 */
	public String productDesc;

	/**
	 * 支付金额
	 */
	public int price;

	/**
	 * 扩展信息
	 */
	public String extension;

}
