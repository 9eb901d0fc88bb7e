/*
 * Runnable that shows the given OpAdapter ad through showWithDuration, using the splash type from
 * AdConfig.
 */
package com.zaltevia.ad;

import com.zaltevia.ad.adapter.weight.OpAdapter;
import com.zaltevia.ad.util.AdConfig;

final class ShowSplashTask implements Runnable {

	final OpAdapter splashAd;
	final AdPlugin plugin;

	ShowSplashTask(AdPlugin plugin, OpAdapter splashAd) {
		this.plugin = plugin;
		this.splashAd = splashAd;
	}

	@Override
	public final void run() {
		this.splashAd.showWithDuration(AdConfig.SplashType.splash);
	}

}
