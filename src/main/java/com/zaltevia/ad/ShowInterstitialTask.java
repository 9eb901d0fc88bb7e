/*
 * Runnable wrapping a single showAd call on the given interstitial adapter; the plugin reference
 * is stored but not read.
 */
package com.zaltevia.ad;

import com.zaltevia.ad.adapter.InterstitialAdapter;

final class ShowInterstitialTask implements Runnable {

	final InterstitialAdapter adapter;
	final AdPlugin plugin;

	ShowInterstitialTask(AdPlugin plugin, InterstitialAdapter adapter) {
		this.plugin = plugin;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		this.adapter.showAd();
	}

}
