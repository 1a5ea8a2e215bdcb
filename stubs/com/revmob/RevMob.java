// Stand-in for the RevMob SDK (an ad service, not served here): full-screen ads are plain dialogs.
package com.revmob;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class RevMob {
	private final Activity activity;

	private RevMob(Activity activity) {
		this.activity = activity;
	}

	public static RevMob start(Activity activity) {
		return new RevMob(activity);
	}

	public RevMobFullscreen createFullscreen(RevMobAdsListener listener) {
		RevMobFullscreen ad = new RevMobFullscreen(activity, listener);
		// Always reports receipt on the next looper pass, whereas the real SDK fetches and may
		// fail.
		new Handler(Looper.getMainLooper()).post(listener::onRevMobAdReceived);
		return ad;
	}

	public static class RevMobFullscreen {
		private final Dialog dialog;

		RevMobFullscreen(Activity activity, RevMobAdsListener listener) {
			dialog = new Dialog(activity);
			dialog.setOnDismissListener(d -> listener.onRevMobAdDismissed());
		}

		public void show() {
			dialog.show();
		}
	}
}
