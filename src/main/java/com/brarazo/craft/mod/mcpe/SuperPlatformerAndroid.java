/*
 * Hosts the libGDX game in a full-screen Android activity and layers ads over it: a Google Mobile
 * Ads banner and interstitial, plus two full-screen ad objects, cbAds and revmobAds. The game
 * reports screen and event ids through trackScreen and trackEvent, which post them to a Handler.
 * Its handleMessage turns each id into a banner, interstitial or exit action. The two full-screen
 * objects share startup and exit flags and an exit counter. At launch each can show one startup
 * ad, and exitApp shows whatever is loaded and quits once the counter returns to zero.
 */
package com.brarazo.craft.mod.mcpe;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarazo.craft.mod.mcpe.android.ads.ChartboostAds;
import com.brarazo.craft.mod.mcpe.android.ads.FullAds;
import com.brarazo.craft.mod.mcpe.android.ads.RevmobAds;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker {
	private static final String CB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CB_APP_SIG = "YOUR_CHARTBOOST_APP_SIGNATURE";
	private static final String TAG = "Craft";
	

	/**
	 * Built with no Looper argument, it binds to the thread that constructs the activity, the main
	 * thread. Ids posted from the game thread are therefore handled where views may be changed.
	 */
	private Handler handler = new HandlerExtension();
	private AdView adView;
	/**
	 * Holder for the banner. Once loaded, adView stays inside it, and showBanner and hideBanner
	 * attach or detach this holder from mainLayout rather than the ad itself.
	 */
	private ViewGroup bannerView;
	private RelativeLayout mainLayout;
	/**
	 * Pins the banner holder to the top centre of mainLayout; it is built once in onCreate and
	 * reused by every showBanner call.
	 */
	private android.widget.RelativeLayout.LayoutParams adParams;
	private InterstitialAd interstitial;

	private ChartboostAds cbAds;

	private RevmobAds revmobAds;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	          
	        // Window features must be requested before setContentView, so this runs ahead of
	        // inflating and setting the layout.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                
	        mainLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main, null);
	        setContentView(mainLayout);	        

	        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	        config.useAccelerometer = false;
	        config.useCompass = false;

	        // The game gets this activity as its GameTracker, which is how its ids reach the
	        // handler. The game view is added first, so the banner holder added later draws above
	        // it.
	        View gameView = initializeForView(new SuperPlatformer(this), config);            
	        mainLayout.addView(gameView);

	        adParams = new android.widget.RelativeLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        
	        bannerView = new LinearLayout(this);	        
	        // The banner is requested only when the banner unit id resource is non-empty;
	        // otherwise adView stays null and showBanner attaches an empty holder.
	        if(!getString(R.string.admob_banner_id).equals("")) {
	        	new AdmobBannerTask().execute();
	        }
	        
	        // Both full-screen objects start in startup mode, so whichever caches an ad first
	        // shows it straight away.
	        cbAds = new ChartboostAds(this, CB_APP_ID, CB_APP_SIG);
	        cbAds.setAutoLoad(true);
	        cbAds.setListener(new FullAds.Listener() {
				@Override
				public void onCached() {
					if(cbShowingStartupAds)
						cbAds.show();				
				}
				
				@Override
				public void onClosed() {
					// The exit check runs before the startup flags flip, so closing a startup ad
					// never counts toward exit. Example: exitApp showed two ads, giving a count of
					// 2. The first close leaves 1, and the second reaches 0 and exits.
					if(cbShowingExitAds) {
						exitAdsCount--;
						if(exitAdsCount==0)
							Gdx.app.exit();
					}
					
					// After its own startup ad closes, this object switches to exit mode. It then
					// shows revmobAds' startup ad if that is already loaded and still pending.
					if(cbShowingStartupAds) {
						cbShowingStartupAds = false;
						cbShowingExitAds = true;
						
						Gdx.app.log(TAG,"revmob startup = "+revmobAds.isLoaded()+" " +revmobShowingStartupAds);
						if(revmobAds.isLoaded() && revmobShowingStartupAds)
							revmobAds.show();
					}
				}
			});
	        
	        revmobAds = new RevmobAds(this);
	        revmobAds.setAutoLoad(true);
	        revmobAds.setListener(new FullAds.Listener() {
				@Override
				public void onCached() {
					// Same flow as the cbAds listener with the roles swapped, so either object's
					// startup ad can hand over to the other's.
					if(revmobShowingStartupAds)
						revmobAds.show();
				}
				
				@Override
				public void onClosed() {
					if(revmobShowingExitAds) {
						exitAdsCount--;
						if(exitAdsCount==0)
							Gdx.app.exit();
					}
					
					if(revmobShowingStartupAds) {
						revmobShowingStartupAds = false;
						revmobShowingExitAds = true;
						
						Gdx.app.log(TAG,"cb startup = " + cbAds.isLoaded()+" "+cbShowingStartupAds);
						if(cbAds.isLoaded() && cbShowingStartupAds)
							cbAds.show();
					}
				}
			});
	}
	
	/**
	 * Nothing real happens in the background. The banner is built in onPostExecute, which
	 * AsyncTask runs on the UI thread where views may be created.
	 */
	private class AdmobBannerTask extends AsyncTask <Void,Void,AdView>{
		@Override
		protected AdView doInBackground(Void... params) {
			Gdx.app.log("SuperPlatformerAndroid", "inside asynctask , loadAdmobBanner");
			return null;
		}
		
        @Override
        protected void onPostExecute(AdView result) {
                adView = new AdView(SuperPlatformerAndroid.this);
                adView.setAdSize(AdSize.BANNER);
	    	    adView.setAdUnitId(getString(R.string.admob_banner_id));
	    	    // The emulator is registered as a test device, so runs on it receive test ads.
	    	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    	    adView.setAdListener(bannerListener );
	    	    adView.loadAd(adRequest);                
        }
	}
	
	private class AdmobInterstitialsTask extends AsyncTask <Void,Void,AdRequest>{
		@Override
		protected AdRequest doInBackground(Void... arg0) {
			// An empty interstitial id yields a null request, which onPostExecute treats as
			// nothing to load.
			if(getString(R.string.admob_interstitials_id).equals(""))
				return null;
			Gdx.app.log("SuperPlatformerAndroid", "initInterstitial");
			return new AdRequest.Builder().build();
					
		}
		
        @Override
        protected void onPostExecute(AdRequest adRequest) {
        	if(adRequest!=null) {
                    interstitial = new InterstitialAd(SuperPlatformerAndroid.this);
                    interstitial.setAdUnitId(getString(R.string.admob_interstitials_id));
                    interstitial.loadAd(adRequest);    
                    // The listener's failure callback clears stillLoading, so a later code 3
                    // message can start a fresh load.
                    interstitial.setAdListener(adListener);
        	}
        }
	}
	
	
	private AdListener bannerListener = new AdListener () {
		@Override
		public void onAdLoaded() {
			Gdx.app.log("SuperPlatformerAndroid", "banner loaded");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // adView may already sit in the holder from an earlier load, and adding a view that
            // has a parent throws, so it is added only once.
            if (adView.getParent() == null)
            	bannerView.addView(adView, lp);
			super.onAdLoaded();
		}
	};
	
	private AdListener adListener = new AdListener () {
		@Override
		public void onAdFailedToLoad(int errorcode) {
			Gdx.app.log("SuperPlatformerAndroid", "onAdFailedToLoad, code = " + errorcode);
			// Clearing the flag lets initInterstitial launch another load task.
			stillLoading = false;
		}
		
		@Override
		public void onAdLoaded() {
			Gdx.app.log("SuperPlatformerAndroid", "onAdLoaded");
		}
	};
	
	// Message codes are the screen and event ids passed in by the game tracker
	private final class HandlerExtension extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Codes 1 to 3 hide the banner first; 2 also shows a ready interstitial and 3 starts
			// loading one. Codes 101 to 103 show the banner, 104 hides it and 105 starts the
			// exit-ad sequence. Any other id is ignored.
			if (msg.what == 1)
				hideBanner();
			else if (msg.what == 2) {
				hideBanner();
				showInterstitials();
			}
			else if (msg.what == 3) {
				hideBanner();
				initInterstitial();
			}
            else if (msg.what == 102) {                
                showBanner();
        }
            else if (msg.what == 101) {                
                    showBanner();
            }
            else if (msg.what == 103) {                
                showBanner();
            }
            else if (msg.what == 104) {
                    hideBanner();
            }
            else if (msg.what == 105) 
            {
            	exitApp();
            }
            	
			
		}

		
	}
	
	private void showBanner() {
		
        Gdx.app.log("SuperPlatformerAndroid", "show banner");
		// The parent check makes repeated show messages harmless, since attaching an already
		// attached view throws.
		if (bannerView.getParent() == null)
			mainLayout.addView(bannerView, adParams);
	}
        
	// Number of exit ads still open; the app exits when it drops to zero
	private int exitAdsCount;
	/**
	 * Shows each full-screen ad that is loaded and counts them; with none loaded it exits at once.
	 * Example: if only revmobAds is loaded, the count is 1, and its close brings it to 0 and
	 * exits.
	 */
	public void exitApp() {

		Gdx.app.log(TAG,"exit ");
		
		// Resetting here means a repeated exit request counts only the ads it shows itself.
		exitAdsCount = 0;
		if(revmobAds.isLoaded()) {
			revmobAds.show();
			exitAdsCount++;
			Gdx.app.log(TAG,"revmob loaded ");
		}			
		
		if(cbAds.isLoaded()) {
			cbAds.show();
			exitAdsCount++;
			Gdx.app.log(TAG,"cb loaded ");
		}
		
		Gdx.app.log(TAG,"exit app, exit ads count = " + exitAdsCount);
		if(exitAdsCount==0) {			
			Gdx.app.exit();
		}
		
		
	}
	
	private void hideBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "hide banner");
		// Like showBanner, the parent check makes repeated hide messages harmless.
		if (bannerView.getParent() != null)
			mainLayout.removeView(bannerView);
	}

	/**
	 * Set from launching an interstitial load until that load fails or the interstitial is shown,
	 * so load tasks do not overlap.
	 */
	private boolean stillLoading;
	/**
	 * At launch both networks are in startup mode. Each network's startup flag turns off and its
	 * exit flag turns on when its startup ad closes.
	 */
	private boolean cbShowingStartupAds = true;
	private boolean cbShowingExitAds = false;
	private boolean revmobShowingStartupAds = true;
	private boolean revmobShowingExitAds = false;

	
	private void showInterstitials() {
		// Does nothing until initInterstitial has produced an interstitial; one that is not yet
		// loaded is left to keep loading.
		if (interstitial != null) {
			Gdx.app.log("SuperPlatformerAndroid", "showInterstitials");
	    	if (interstitial.isLoaded()) {
	    	    interstitial.show();
	    	    stillLoading = false;
	    	} else
	    		Gdx.app.log("SuperPlatformerAndroid", "showInterstitials not loaded yet");
		}
	}
	
	
	private void initInterstitial() {
		if(!stillLoading) {
			new AdmobInterstitialsTask().execute();
			stillLoading = true;
		}
	}

	@Override
	public void trackScreen(int id) {
		Gdx.app.log("SuperPlatformerAndroid", "trackScreen, id=" + id);
		// Screen ids and event ids share one message space, so equal values trigger the same
		// action.
		handler.sendEmptyMessage(id);
	}

	@Override
	public void trackEvent(int id) {
		Gdx.app.log("SuperPlatformerAndroid", "trackEvent, id=" + id);
		handler.sendEmptyMessage(id);
	}

	@Override
	public void onBackPressed() {
		// cbAds gets the first chance at the back key; only when it returns false does the
		// activity handle the key normally.
		if (cbAds == null || !cbAds.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// cbAds is assigned in onCreate; the null check guards lifecycle calls that arrive while
		// it is unset.
		if (cbAds != null)
			cbAds.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (cbAds != null)
			cbAds.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (cbAds != null)
			cbAds.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (cbAds != null)
			cbAds.onStop();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed and cbAds notified before super.onDestroy, while the activity is
		// still intact.
		if (adView != null) 
			adView.destroy();
		
		if (cbAds != null)
			cbAds.onDestroy();

		super.onDestroy();
	}
	
	
	
}
