package com.zaltevia.ad.adapter;

import com.zaltevia.ad.util.Logger;
import com.vungle.sdk.VunglePub;

final class VungleListener implements VunglePub.EventListener {
	final VungleAdapter adapter;
	
	VungleListener(VungleAdapter adapter) {
		this.adapter = adapter;
	}
	/**
	 * Called when the ad starts.
	 */
	@Override
	public final void onVungleAdStart() {
		Logger.info("VungleAdapter", "ad start");
	}
	/**
	 * Called when the user exits the ad.
	 */
	@Override
	public final void onVungleAdEnd() {
		Logger.info("VungleAdapter", "user exited ad");
	}
	
	/**
	 * Passes the watched time and the ad length on to the video play listener.
	 */
	@Override
	public final void onVungleView(double totalWatchedMilis, double advertLengthMilis) {
		// View events that arrive before setVideoPlayListener is called are dropped. Times are
		// passed through unchanged in milliseconds.
		if (this.adapter.listener != null) {
			this.adapter.listener.onPlay(totalWatchedMilis, advertLengthMilis);
		}
	}
}
