/*
 * Runnable that opens the store listing for the host app itself, using the plugin's activity as
 * the context and the store chosen in AdConfig.
 */
package com.zaltevia.ad;

import android.content.Context;

import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.MarketLauncher;

final class OwnAppStoreTask implements Runnable {

	final AdPlugin plugin;

	OwnAppStoreTask(AdPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void run() {
		Context ctx = plugin.mActivity;
		int store = AdConfig.getStore();
		MarketLauncher.open(ctx, ctx.getPackageName(), store, null);
	}

}
