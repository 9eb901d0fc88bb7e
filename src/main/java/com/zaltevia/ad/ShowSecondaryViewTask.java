/*
 * Runnable that makes the plugin's more-apps view visible; that view must already exist when this
 * runs.
 */
package com.zaltevia.ad;

import android.view.View;

final class ShowSecondaryViewTask implements Runnable {

	final AdPlugin plugin;

	ShowSecondaryViewTask(AdPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		plugin.moreAppsView.setVisibility(View.VISIBLE);
	}

}
