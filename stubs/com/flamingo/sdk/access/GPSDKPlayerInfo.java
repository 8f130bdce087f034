/* Stand-in for the channel login/billing SDK (stubs/): only what com.jalriren.channel.PlatformState uses. */
package com.flamingo.sdk.access;

/** A report of the player: 100 enter game, 101 level up, 102 role created, 103 exit. */
public class GPSDKPlayerInfo {
	public int mType;
	public String mGameLevel;
	public String mPlayerId;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public float mBalance;
	public String mGameVipLevel;
	public String mPartyName;
}
