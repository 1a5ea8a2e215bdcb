/*
 * Robolectric tests of the game activity's ad wiring, run against the stub SDKs, where ads are
 * dialogs or a text box and their callbacks post to the main looper. Each test fully sets up the
 * activity, drives it with trackScreen and trackEvent codes, and idles the looper so that posted
 * ad callbacks run before anything is asserted.
 */
package com.brarazo.craft.mod.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {
	private Intent launch;
	private ActivityController<SuperPlatformerAndroid> controller;
	private SuperPlatformerAndroid activity;
	private ViewGroup mainLayout;

	@Before
	public void start() {
		// Runs AsyncTask work inline on the calling thread, so background work is done before
		// setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brarazo.craft.mod.mcpe");
		controller = Robolectric.buildActivity(SuperPlatformerAndroid.class, launch).setup();
		activity = controller.get();
		// The content view's first child is the activity's own root layout.
		mainLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Lets the ad loads posted during setup deliver their callbacks.
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A screen code may post ad work, so each call idles the looper before the caller asserts.
	 */
	private void track(int id) {
		activity.trackScreen(id);
		idle();
	}

	private int shownDialogs() {
		return ShadowDialog.getShownDialogs().size();
	}

	private void close(int dialog) {
		ShadowDialog.getShownDialogs().get(dialog).dismiss();
		idle();
	}

	@Test
	public void launchShowsGameViewFullScreen() {
		// The launcher intent resolves to this activity.
		assertEquals(SuperPlatformerAndroid.class.getName(), launch.getComponent().getClassName());
		assertTrue(mainLayout instanceof RelativeLayout);
		assertTrue(mainLayout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void bannerLoadsAndFollowsShowAndHideCodesThenLifecycleReachesAds() {
		assertEquals(1, mainLayout.getChildCount());
		track(101);
		track(102);
		track(103);
		// After screens 101 to 103, the banner has been added as a second child, pinned
		// top-centre.
		assertEquals(2, mainLayout.getChildCount());
		ViewGroup banner = (ViewGroup) mainLayout.getChildAt(1);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertTrue(rules[RelativeLayout.ALIGN_PARENT_TOP] != 0 && rules[RelativeLayout.CENTER_HORIZONTAL] != 0);
		TextView adView = (TextView) banner.getChildAt(0);
		assertEquals("Ad", adView.getText().toString());
		track(104);
		assertEquals(1, mainLayout.getChildCount());
		// Going by these assertions, code 104 removes the banner, and screen 1 after 103 leaves it
		// absent.
		track(103);
		track(1);
		assertEquals(1, mainLayout.getChildCount());

		controller.pause().stop().destroy();
		// Destroying the activity destroyed the banner, which the AdView stub shows as cleared
		// text.
		assertEquals("", adView.getText().toString());
		StringBuilder calls = new StringBuilder();
		// The Chartboost stub logs each lifecycle call under its tag, so this string shows the
		// order in which the activity forwarded them.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost"))
			calls.append(item.msg).append(' ');
		assertEquals("onStart onResume onPause onStop onDestroy ", calls.toString());
	}

	@Test
	public void interstitialLoadsOnceAndShowsWhenLoaded() {
		// Setup may already have shown dialogs, so counts are compared against this baseline.
		int before = shownDialogs();
		track(2);
		assertEquals(before, shownDialogs());
		track(101);
		activity.trackEvent(3);
		// Event 3 sent twice still leads to a single interstitial load.
		activity.trackEvent(3);
		idle();
		assertEquals(1, mainLayout.getChildCount());
		assertEquals(1, interstitialLoads());
		track(2);
		assertEquals(before + 1, shownDialogs());
		// The interstitial was spent by the first show, so a second screen-2 code shows nothing
		// new.
		track(2);
		assertEquals(before + 1, shownDialogs());
		track(3);
		assertEquals(2, interstitialLoads());
	}

	/**
	 * Counts the initInterstitial lines the activity logs under its own tag.
	 */
	private int interstitialLoads() {
		int loads = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperPlatformerAndroid"))
			if (item.msg.equals("initInterstitial"))
				loads++;
		return loads;
	}

	@Test
	public void startupAdsTurnToExitAdsAndLastCloseEndsApp() {
		// Setup leaves two startup ad dialogs showing.
		assertEquals(2, shownDialogs());
		close(0);
		close(1);
		// The count stays at two because the shadow list keeps dismissed dialogs, while the closes
		// trigger auto-reloads.
		assertEquals(2, shownDialogs());
		track(105);
		// Exit code 105 shows both reloaded ads, and the app finishes only when the second one
		// closes.
		assertEquals(4, shownDialogs());
		close(2);
		assertFalse(activity.isFinishing());
		close(3);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitWithNoAdLoadedEndsAtOnce() {
		// The startup ads are still open and were spent when shown, so no ad is loaded and exit
		// finishes at once.
		track(105);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backClosesChartboostAdFirst() {
		// Chartboost takes the first back press and dismisses its open dialog instead of the
		// activity finishing.
		activity.onBackPressed();
		idle();
		assertFalse(activity.isFinishing());
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
