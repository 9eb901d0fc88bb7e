package com.zaltevia.ad.adapter;

/**
 * Implemented by the Chartboost and Vungle adapters. What the boolean from cacheAd and showAd
 * means differs per adapter.
 */
public interface InterstitialAdapter {
	
	/**
	 * @return true if ad is cached and ready.
	 */
	boolean isReady();
	
	/**
	 * refresh a new ad.
	 */
	boolean cacheAd();
	
	/**
	 * show interstitial ad.
	 */
	boolean showAd();
	
}
