/*
 * Runnable that shows the plugin's AdMob banner, but only while AdConfig reports ads as enabled.
 * The first run builds the ad view; later runs just make an existing hidden view visible again.
 */
package com.zaltevia.ad;

import android.view.View;

import com.zaltevia.ad.adapter.admob.AdMobBannerAdapter;
import com.zaltevia.ad.util.AdConfig;

final class ShowBannerTask implements Runnable {

	final AdPlugin plugin;

	ShowBannerTask(AdPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		if (null != plugin.bannerAd) {
			AdMobBannerAdapter bannerAd = plugin.bannerAd;
			if (AdConfig.isAdEnabled()) {
				// create the banner on first show, otherwise just make it visible again
				if (bannerAd.adView == null) {
					bannerAd.createAdView();
				} else if (bannerAd.adView.getVisibility() != View.VISIBLE) {
					bannerAd.adView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
