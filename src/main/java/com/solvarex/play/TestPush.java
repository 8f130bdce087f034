/*
 * Push component whose registerPush returns without doing anything.
 */
package com.solvarex.play;

import com.solvarex.sdk.ITQPush;

public class TestPush implements ITQPush {

	@Override
	public void registerPush() {
	}
}
