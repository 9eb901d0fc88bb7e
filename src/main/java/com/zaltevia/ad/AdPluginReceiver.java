/*
 * Handles broadcasts for the ad plugin and branches on the intent action. A push alarm either
 * postpones or fires a stored push item, depending on how long ago the app was last opened. An
 * op-push alarm reschedules a stored OpPush. A package install is matched against stored
 * interstitial click times to report an install event. Every other action is read as a
 * connectivity change that refreshes the ad config. Push payloads are read as Gson JSON from the
 * default shared preferences, keyed by the action string itself, so whatever writes them must use
 * the same keys.
 */
package com.zaltevia.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.zaltevia.ad.event.EventReporter;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.AdNetworkUtil;
import com.zaltevia.ad.util.AdSdkInitializer;
import com.zaltevia.ad.util.Logger;
import com.zaltevia.ad.json.op.OpPush;
import com.zaltevia.ad.push.OpPushScheduler;
import com.zaltevia.ad.push.PushItem;
import com.zaltevia.ad.push.PushScheduler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

public class AdPluginReceiver extends BroadcastReceiver {

	private static final String TAG = "AdPluginReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info(TAG, "received action:" + intent.getAction());
		// Initialised here so every branch below can rely on the network helper, even when this
		// broadcast is the first thing to run in the process.
		if (AdNetworkUtil.instance == null) {
			AdNetworkUtil.init(context);
		}
		
		if ("com.cosplay.PUSH_ACTION".equals(intent.getAction())) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			long latestOpen = sp.getLong("latest.open", 0);
			// The interval defaults to 1 day when it was never stored. A latest.open of 0 makes
			// the elapsed day count very large, so an app with no recorded open goes straight to
			// the immediate-push branch.
			int interval = sp.getInt("push.interval", 1);
			// Whole days since the last open, truncated by integer division: 30 hours gives 1, and
			// 47 hours still gives 1.
			int daysFromLastOpen = (int)((System.currentTimeMillis() - latestOpen)/(24*60*60*1000));
			// Opened recently, so the push is postponed by the remaining days; for example,
			// interval 3 and daysFromLastOpen 1 reschedules it 2 days out.
			if (daysFromLastOpen < interval) {
				int daysToPush = interval-daysFromLastOpen;
				Gson gson = new Gson();
				String pi = sp.getString("com.cosplay.PUSH_ACTION", null);
				if (null != pi) {
					try {
						// Malformed stored JSON is swallowed, so in that case nothing is
						// rescheduled.
						PushScheduler.schedule(context, gson.fromJson(pi, PushItem.class), daysToPush);
					} catch (JsonSyntaxException e) {
					}
				}
				Logger.info(TAG, "schedule again, daysFromLastOpen:" + daysFromLastOpen);
			} else {
				Gson gson = new Gson();
				String pi = sp.getString("com.cosplay.PUSH_ACTION", null);
				if (null != pi) {
					try {
						// The interval has elapsed, so the stored item goes to the scheduler
						// without a day offset.
						PushScheduler.schedule(context, gson.fromJson(pi, PushItem.class));
					} catch (JsonSyntaxException e) {
					}
				}
				Logger.info(TAG, "start push, daysFromLastOpen:" + daysFromLastOpen);
			}
		} else if ("com.cosplay.OP_PUSH_ACTION".equals(intent.getAction())) {
			SharedPreferences pref =  PreferenceManager.getDefaultSharedPreferences(context);
			Gson gson = new Gson();
			String opPush = pref.getString("com.cosplay.OP_PUSH_ACTION", null);
			if (null != opPush) {
				// The stored OpPush is deserialised and handed back to its scheduler each time
				// this alarm fires.
				OpPushScheduler.schedule(context, gson.fromJson(opPush, OpPush.class));
			}
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())){
			// This file maps package names to click timestamps in epoch millis, read below as Long
			// values.
			SharedPreferences preference = context.getSharedPreferences("interstitial_clik", Context.MODE_PRIVATE);
			Map<String, ?> all= preference.getAll();
			// The data string has the form package:name; the part after the colon is taken as the
			// package name.
			String packageName = intent.getDataString().split(":")[1];
			// The SDK initializer is told of every added package, whether or not an interstitial
			// click was recorded for it.
			AdSdkInitializer.onPackageAdded(packageName);
			if (all.containsKey(packageName)) {
				long clickTime = (Long) all.get(packageName);
				long currentTime = System.currentTimeMillis();
				long millis = currentTime - clickTime;
				// 1800000 ms is 30 minutes. A click 20 minutes ago gives 1200000 and is reported;
				// one 40 minutes ago gives 2400000 and is ignored.
				if (millis <= 1800000){
					// Clears the recorded clicks through AdConfig, then reports the install with
					// the configured store, the installed package and this host package.
					AdConfig.clearInterstitialClick(context);
					new EventReporter().report(AdConfig.getStore(), "install", packageName, context.getPackageName());
					Logger.info(TAG, "onInstall event is triggered, after click:" + millis);
				}
			}
		} else {
			// Any remaining action is treated as a connectivity broadcast. EXTRA_NO_CONNECTIVITY
			// being true means the network was lost, and nothing is refreshed.
			if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
			{
				// No connectivity
				Logger.info(TAG, "netWork has lost");
			} else {
				NetworkInfo networkInfo = (NetworkInfo)intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
				 if (networkInfo != null) {
					 Logger.info(TAG, networkInfo.toString() + " {isConnected = " + networkInfo.isConnected() + "}");
					 if (networkInfo.isConnected()) {
						 // The config is refreshed only when the reported network is connected.
						 AdConfig.refreshConfig(context);
					 }
				 }
			}
		}
	}

}
