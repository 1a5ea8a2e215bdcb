// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a banner that loads as a plain box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdSize adSize;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			float dp = getResources().getDisplayMetrics().density;
			setWidth((int) (adSize.width * dp));
			setHeight((int) (adSize.height * dp));
			setGravity(Gravity.CENTER);
			setBackgroundColor(Color.rgb(255, 193, 7));
			setTextColor(Color.BLACK);
			setText("Ad");
			listener.onAdLoaded();
		});
	}

	public void destroy() {
		setText(null);
		setBackground(null);
	}
}
