/*
 * Runnable that hides the plugin's AdMob banner by setting its view to GONE. It does nothing when
 * there is no banner adapter, when its view has not been created, or when the view is already
 * hidden.
 */
package com.zaltevia.ad;

import android.view.View;

import com.zaltevia.ad.adapter.admob.AdMobBannerAdapter;

final class HideBannerTask implements Runnable {

	final AdPlugin plugin;

	HideBannerTask(AdPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		if (null != plugin.bannerAd) {
			AdMobBannerAdapter bannerAd = plugin.bannerAd;
			if (bannerAd.adView != null && View.GONE != bannerAd.adView.getVisibility()) {
				bannerAd.adView.setVisibility(View.GONE);
			}
		}
	}
}
