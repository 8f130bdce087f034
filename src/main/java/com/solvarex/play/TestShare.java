/*
 * Share component whose share ignores the given info and returns.
 */
package com.solvarex.play;

import com.solvarex.sdk.ITQShare;

public class TestShare implements ITQShare {

	@Override
	public void share(String info) {
	}

}
