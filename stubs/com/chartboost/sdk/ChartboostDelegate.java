// Stand-in for Chartboost's SDK (com.chartboost.sdk): the callbacks that Chartboost asks and tells.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	boolean shouldRequestInterstitialsInFirstSession();

	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayInterstitial(String location);

	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didShowInterstitial(String location);

	boolean shouldDisplayMoreApps();

	void didFailToLoadMoreApps();

	void didCacheMoreApps();

	void didDismissMoreApps();

	void didCloseMoreApps();

	void didClickMoreApps();

	void didShowMoreApps();

	boolean shouldDisplayLoadingViewForMoreApps();

	void didFailToLoadUrl(String location);
}
