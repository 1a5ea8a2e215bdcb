/*
 * Adapts RevMob to FullAds. Each load creates a new fullscreen ad that reports through one shared
 * listener, turning received into cached() and dismissed into closed(). showAd shows the ad
 * created most recently.
 */
package com.brarazo.craft.mod.mcpe.android.ads;

import android.app.Activity;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

public class RevmobAds extends FullAds {
	private final RevMob revmob;
	private RevMob.RevMobFullscreen fullscreen;
	private final RevMobAdsListener adsListener = new RevMobAdsListener() {
		@Override
		public void onRevMobAdReceived() {
			cached();
		}

		@Override
		public void onRevMobAdDismissed() {
			closed();
		}
	};

	public RevmobAds(Activity activity) {
		revmob = RevMob.start(activity);
	}

	@Override
	protected void load() {
		fullscreen = revmob.createFullscreen(adsListener);
	}

	@Override
	protected void showAd() {
		fullscreen.show();
	}
}
