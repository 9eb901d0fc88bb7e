/*
 * Runnable that cycles the ad views. A hidden banner container is shown; otherwise a non-hidden
 * more-apps view is hidden; otherwise the banner container is hidden.
 */
package com.zaltevia.ad;

import android.view.View;

final class ToggleViewTask implements Runnable {

	final AdPlugin plugin;

	ToggleViewTask(AdPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		if (View.GONE == plugin.bannerContainer.getVisibility()) {
			plugin.bannerContainer.setVisibility(View.VISIBLE);
		} else if (null != plugin.moreAppsView && View.GONE != plugin.moreAppsView.getVisibility()) {
			plugin.moreAppsView.setVisibility(View.GONE);
		} else {
			plugin.bannerContainer.setVisibility(View.GONE);
		}
	}

}
