/*
 * Runnable that builds a plain-text ACTION_SEND intent advertising the host app and starts it from
 * the plugin's activity. The subject and text come from AdConfig templates, filled with the
 * caller's subject, a store name and a store link. If no activity can handle the intent, the
 * failure is logged instead of thrown.
 */
package com.zaltevia.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.Logger;

final class ShareAppTask implements Runnable {

	final String subject;

	final AdPlugin plugin;

	ShareAppTask(AdPlugin plugin, String subject) {
		this.plugin = plugin;
		this.subject = subject;
	}

	@Override
	public final void run() {
		Context ctx = plugin.mActivity;
		String pkgname = ctx.getPackageName();
		String pdurl = "market://details?id=" + pkgname;
		String storeName = "Google Play";
		// Store value 1 switches to the amzn link scheme and the Amazon store name; every other
		// value keeps the Google Play defaults set above.
		switch (AdConfig.getStore()) {
		case 1:
			pdurl = "amzn://apps/android?p=" + pkgname;
			storeName = "Amazon Appstore";
			break;
		}
		String subject = AdConfig.shareSubject.replace("%s", this.subject);
		String text = AdConfig.shareText.
				replace("%n", storeName).replace("%u", pdurl);
	    Intent sendIntent = new Intent(Intent.ACTION_SEND);  
	    sendIntent.setType("text/plain"); 
	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject); 
	    sendIntent.putExtra(Intent.EXTRA_TEXT, text);  
	    try {
	    	ctx.startActivity(sendIntent);
	    } catch (ActivityNotFoundException e) {
	    	Logger.error("====SocialUtil====", e.getMessage());
	    }
	}

}
