// Stand-in for the RevMob SDK (an ad service, not served here): its full-screen ad events.
package com.revmob;

public interface RevMobAdsListener {
	void onRevMobAdReceived();

	void onRevMobAdDismissed();
}
