/*
 * Share component contract with a single string-argument share call.
 */
package com.solvarex.sdk;

public interface ITQShare {
	public void share(String info);
}
