/* Stand-in for the channel login/billing SDK (stubs/): only what com.jalriren.channel.PlatformState uses. */
package com.flamingo.sdk.access;

public interface IGPUserObsv {
	void onFinish(GPUserResult result);
}
