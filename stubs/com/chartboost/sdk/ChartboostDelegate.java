// Stand-in for the Chartboost SDK (an ad service, not served here): its interstitial events.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didCacheInterstitial(String location);

	void didCloseInterstitial(String location);
}
