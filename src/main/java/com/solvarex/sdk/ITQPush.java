/*
 * Push component contract; TQPush forwards registerPush to the loaded implementation.
 */
package com.solvarex.sdk;

public interface ITQPush {
	public void registerPush();
}
