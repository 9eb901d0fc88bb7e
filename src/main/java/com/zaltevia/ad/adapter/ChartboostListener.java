/*
 * Chartboost delegate paired with one ChartboostAdapter. It approves every interstitial and
 * more-apps request, and it gates interstitial display on the shared AdPlugin.sCancelInterstitial
 * flag. After a dismissal it requests new content, so the next show has something loading. It
 * reaches the SDK through the adapter's static chartboost field, so an adapter must have been
 * constructed before those dismissal callbacks fire. Apart from the dismissal handlers and the
 * boolean answers, the callbacks only log.
 */
package com.zaltevia.ad.adapter;

import com.zaltevia.ad.AdPlugin;
import com.zaltevia.ad.util.Logger;
import com.chartboost.sdk.ChartboostDelegate;

final class ChartboostListener implements ChartboostDelegate {
	
	final ChartboostAdapter adapter;
	
	ChartboostListener(ChartboostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean shouldRequestInterstitialsInFirstSession() {
		// Returning true lets interstitials be requested even in the app's first session.
		return true;
	}

	@Override
	public final boolean shouldRequestInterstitial(String location) {
		Logger.info("ChartBoostAdapter","SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
		return true;
	}

	@Override
	public final boolean shouldDisplayInterstitial(String location) {
		Logger.info("ChartBoostAdapter", "SHOULD DISPLAY INTERSTITIAL '" + location + "'");
		Logger.debug("ChartBoostAdapter", "Interstitial ad is ready, and isCancelInterstitial:" + AdPlugin.sCancelInterstitial);
		// ChartboostAdapter.showAd resets the flag to false just before showing. So display is
		// refused only when a cancel is set after that call and before this callback.
		return !AdPlugin.sCancelInterstitial;
	}

	@Override
	public final void didCacheInterstitial(String location) {
		Logger.info("ChartBoostAdapter", "INTERSTITIAL '" + location + "' CACHED");
	}

	@Override
	public final void didFailToLoadInterstitial(String location) {
		Logger.info("ChartBoostAdapter", "INTERSTITIAL '" + location + "' REQUEST FAILED");
	}

	@Override
	public final void didDismissInterstitial(String location) {
		Logger.info("ChartBoostAdapter", "didDismissInterstitial: INTERSTITIAL '" + location
				+ "' DISMISSED");
		// Requests the same location again right after dismissal, so a fresh interstitial starts
		// loading for the next show.
		ChartboostAdapter.chartboost.cacheInterstitial(location);
		Logger.info("ChartBoostAdapter", "didDismissInterstitial: recache INTERSTITIAL '" + location);
	}

	@Override
	public final void didCloseInterstitial(String location) {
		Logger.info("ChartBoostAdapter", "INSTERSTITIAL '" + location + "' CLOSED");
	}

	@Override
	public final void didClickInterstitial(String location) {
		Logger.info("ChartBoostAdapter", "DID CLICK INTERSTITIAL '" + location + "'");
	}

	@Override
	public final void didShowInterstitial(String location) {
		Logger.info("ChartBoostAdapter", "INTERSTITIAL '" + location + "' SHOWN");
	}

	@Override
	public final boolean shouldDisplayMoreApps() {
		Logger.info("ChartBoostAdapter","SHOULD DISPLAY MORE APPS?");
		return true;
	}

	@Override
	public final void didFailToLoadMoreApps() {
		Logger.info("ChartBoostAdapter","MORE APPS REQUEST FAILED");
	}

	@Override
	public final void didCacheMoreApps() {
		Logger.info("ChartBoostAdapter","MORE APPS CACHED");
	}

	@Override
	public final void didDismissMoreApps() {
		Logger.info("ChartBoostAdapter","MORE APPS DISMISSED");
		// More-apps content is requested again only when none is cached, so an existing cached
		// page is not loaded a second time.
		if (!ChartboostAdapter.chartboost.hasCachedMoreApps()) {
			ChartboostAdapter.chartboost.cacheMoreApps();
		}
	}

	@Override
	public final void didCloseMoreApps() {
		Logger.info("ChartBoostAdapter","MORE APPS CLOSED");
	}

	@Override
	public final void didClickMoreApps() {
		Logger.info("ChartBoostAdapter","MORE APPS CLICKED");
	}

	@Override
	public final void didShowMoreApps() {
		Logger.info("ChartBoostAdapter","MORE APPS SHOWED");
	}

	@Override
	public final boolean shouldDisplayLoadingViewForMoreApps() {
		// Returning true asks the SDK to show its loading view while more-apps content loads.
		return true;
	}

	@Override
	public final void didFailToLoadUrl(String location) {
		Logger.info("ChartBoostAdapter", "didFailToLoadUrl" + location);
	}


}
