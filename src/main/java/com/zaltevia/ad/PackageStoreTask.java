/*
 * Runnable that opens the store page for one given package from the plugin's activity, using the
 * store currently selected in AdConfig.
 */
package com.zaltevia.ad;

import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.MarketLauncher;

final class PackageStoreTask implements Runnable {

	final String packageName;

	final AdPlugin plugin;

	PackageStoreTask(AdPlugin plugin, String packageName) {
		this.plugin = plugin;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		MarketLauncher.open(plugin.mActivity, packageName, AdConfig.getStore(), null);
	}
	
}
