// Stand-in for the game core's tracker interface; the game core is not part of this source.
package com.boontaran.games.superplatformer.tracker;

public interface GameTracker {
	void trackScreen(int id);

	void trackEvent(int id);
}
