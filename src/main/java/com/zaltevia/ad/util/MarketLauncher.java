package com.zaltevia.ad.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store: 0 Google Play, 1 Amazon Appstore.
 */
public final class MarketLauncher {
	public static Intent getIntent(String pkg, int store, String referrer) {
		String url = (store == 1 ? "amzn://apps/android?p=" : "market://details?id=") + pkg;
		if (referrer != null) {
			url += "&referrer=" + Uri.encode(referrer);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a context that is not an activity start it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static void open(Context ctx, String pkg, int store, String referrer) {
		try {
			ctx.startActivity(getIntent(pkg, store, referrer));
		} catch (ActivityNotFoundException e) {
			Logger.error("MarketLauncher", e.getMessage());
		}
	}
}
