/*
 * Holds the ready flag and the reload rule shared by the ad networks: cached() marks an ad ready,
 * show() spends it once, and closed() asks for the next ad when auto-load is on.
 */
package com.brarazo.craft.mod.mcpe.android.ads;

// A full-screen ad network: subclasses load and show, and report back through cached and closed.
public abstract class FullAds {
	public interface Listener {
		void onCached();

		void onClosed();
	}

	private Listener listener;
	private boolean autoLoad;
	private boolean loaded;

	protected abstract void load();

	protected abstract void showAd();

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
		if (autoLoad)
			load();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			showAd();
		}
	}

	protected void cached() {
		loaded = true;
		// A listener must be set before the first callback arrives.
		listener.onCached();
	}

	protected void closed() {
		listener.onClosed();
		if (autoLoad)
			load();
	}
}
