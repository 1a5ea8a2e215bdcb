// Stand-in for the Chartboost SDK (an ad service, not served here): interstitials are plain dialogs.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static Activity activity;
	private static ChartboostDelegate delegate;
	private static Dialog open;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.activity = activity;
		open = null;
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	public static void cacheInterstitial(String location) {
		// Caching here always succeeds on the next main-looper pass with no fetch, whereas the
		// real SDK downloads the ad and can fail.
		new Handler(Looper.getMainLooper()).post(() -> delegate.didCacheInterstitial(location));
	}

	public static void showInterstitial(String location) {
		open = new Dialog(activity);
		open.setOnDismissListener(d -> {
			open = null;
			delegate.didCloseInterstitial(location);
		});
		open.show();
	}

	public static boolean onBackPressed() {
		if (open == null)
			return false;
		open.dismiss();
		return true;
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}
}
