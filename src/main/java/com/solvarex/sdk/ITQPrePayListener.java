/*
 * Callback receiving the raw pre-pay server reply as a string.
 */
package com.solvarex.sdk;

public interface ITQPrePayListener {

	void onPrePayFinish(String prePayResult);

}
