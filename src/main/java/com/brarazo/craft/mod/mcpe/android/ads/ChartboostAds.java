/*
 * Adapts the Chartboost SDK to FullAds. The constructor starts the SDK and installs a delegate
 * that turns its cache and close events into cached() and closed(). The remaining methods forward
 * the back key and each activity lifecycle step to the SDK, so the owning activity must call them
 * from its matching callbacks.
 */
package com.brarazo.craft.mod.mcpe.android.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartboostAds extends FullAds {
	/**
	 * load and showAd share this location, so the interstitial that is cached is the one that gets
	 * shown.
	 */
	private static final String LOCATION = "Default";
	private final Activity activity;

	public ChartboostAds(Activity activity, String appId, String appSignature) {
		this.activity = activity;
		Chartboost.startWithAppId(activity, appId, appSignature);
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didCacheInterstitial(String location) {
				cached();
			}

			@Override
			public void didCloseInterstitial(String location) {
				closed();
			}
		});
	}

	@Override
	protected void load() {
		Chartboost.cacheInterstitial(LOCATION);
	}

	@Override
	protected void showAd() {
		Chartboost.showInterstitial(LOCATION);
	}

	// True when Chartboost used the back key, closing its open ad.
	public boolean onBackPressed() {
		return Chartboost.onBackPressed();
	}

	public void onStart() {
		Chartboost.onStart(activity);
	}

	public void onResume() {
		Chartboost.onResume(activity);
	}

	public void onPause() {
		Chartboost.onPause(activity);
	}

	public void onStop() {
		Chartboost.onStop(activity);
	}

	public void onDestroy() {
		Chartboost.onDestroy(activity);
	}
}
