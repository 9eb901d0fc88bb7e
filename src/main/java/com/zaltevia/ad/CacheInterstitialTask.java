/*
 * Runnable wrapping a single cacheAd call on the given interstitial adapter, so the preload can be
 * passed around as a task; the plugin reference is stored but not read.
 */
package com.zaltevia.ad;

import com.zaltevia.ad.adapter.InterstitialAdapter;

final class CacheInterstitialTask implements Runnable {

	final InterstitialAdapter adapter;
	final AdPlugin plugin;

	CacheInterstitialTask(AdPlugin plugin, InterstitialAdapter adapter) {
		this.plugin = plugin;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		this.adapter.cacheAd();
	}

}
