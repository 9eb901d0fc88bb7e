/*
 * Loads the operator's online config into static fields that the rest of the plugin reads.
 * refreshConfig downloads the config and op files in the background and stores their raw JSON in
 * the default preferences. load, run later, parses the stored config with Gson into Online and
 * copies it over the statics; when an op file is stored, it also loads that file through
 * LocalWeightStrategy. A fresh download therefore takes effect only on the next load.
 * AdNetworkUtil.init must run before refreshConfig, because the server address comes from it.
 */
package com.zaltevia.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.library.net.http.HttpRequest;
import com.zaltevia.ad.adapter.weight.LocalWeightStrategy;
import com.zaltevia.ad.json.AdsInfo;
import com.zaltevia.ad.json.OnlineSwitch;
import com.zaltevia.ad.json.OpConfig;
import com.zaltevia.ad.json.OpInfo;
import com.zaltevia.ad.json.Settings;
import com.zaltevia.ad.json.Weight;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

/**
 * The online config: fetched from the operator's server (GET {SERVER_URL}/config and {SERVER_URL}/op, with ?pkg=),
 * kept in the default SharedPreferences ("ad_config_json", "op_file_json") and loaded into these fields.
 */
public final class AdConfig {
	private static final String TAG = "AdConfig";

	public static AdsInfo adsInfo;
	public static Weight weight;
	public static OpConfig opConfig;
	public static OpInfo opInfo;
	public static OnlineSwitch onlineSwitch;
	public static Settings settings;
	/**
	 * Defaults kept unless the config supplies a value; load never sets them back to null.
	 */
	public static String shareSubject = "%s";
	public static String shareText = "Get it on %n: %u";
	static Map<String, Integer> showLogic;
	static int opPurpose;
	static int store;

	public static final class SplashType {
		public static int splash = 3;
	}

	/** The schema of the config file. */
	static final class Online {
		/**
		 * Gson builds Online through its no-argument constructor, so a config without splash keeps
		 * 3, and blocks the JSON lacks stay null.
		 */
		AdsInfo adsInfo;
		Weight weight;
		OpConfig opConfig;
		OnlineSwitch onlineSwitch;
		Settings settings;
		Map<String, Integer> showLogic;
		int opPurpose;
		int store;
		String shareSubject;
		String shareText;
		int splash = 3;
	}

	public static void load(Activity activity) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		String json = sp.getString("ad_config_json", null);
		try {
			// With no stored config this is an empty Online: every block is null and splash is 3,
			// which the is…On checks read as all switches on. A parse error is thrown before any
			// field is assigned, so the previous values stay.
			Online online = json == null ? new Online() : new Gson().fromJson(json, Online.class);
			adsInfo = online.adsInfo;
			weight = online.weight;
			opConfig = online.opConfig;
			onlineSwitch = online.onlineSwitch;
			settings = online.settings;
			showLogic = online.showLogic;
			opPurpose = online.opPurpose;
			store = online.store;
			if (online.shareSubject != null) {
				shareSubject = online.shareSubject;
			}
			if (online.shareText != null) {
				shareText = online.shareText;
			}
			// Assigned even when the config has no splash, which then yields Online's default 3.
			SplashType.splash = online.splash;
		} catch (JsonSyntaxException e) {
			Logger.error(TAG, "invalid config: " + e.getMessage());
			// Returning here also skips loading the op file.
			return;
		}
		// Only the op file's presence is checked; parsing it is left to LocalWeightStrategy.
		if (sp.contains("op_file_json")) {
			LocalWeightStrategy.getInstance().load(activity);
		}
	}

	/**
	 * Fetches the config and the op file in the background and keeps them for the next load.
	 */
	public static void refreshConfig(final Context context) {
		final String query = "?pkg=" + context.getPackageName();
		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				// Both requests share one try. If the config request throws, the op request is
				// skipped, but the commit below still runs, so a file fetched before the failure
				// is kept. Example: /config answers 200 and /op throws, so the new config is
				// stored and the old op file stays.
				try {
					HttpRequest config = HttpRequest.get(AdNetworkUtil.instance.serverUrl + "/config" + query);
					// Any status other than 200 leaves the previously stored JSON untouched.
					if (config.code() == 200) {
						editor.putString("ad_config_json", config.body());
					}
					HttpRequest op = HttpRequest.get(AdNetworkUtil.instance.serverUrl + "/op" + query);
					if (op.code() == 200) {
						editor.putString("op_file_json", op.body());
					}
				} catch (HttpRequest.HttpRequestException e) {
					Logger.error(TAG, e.getMessage());
				}
				editor.commit();
			}
		}).start();
	}

	public static boolean isInterstitialOn() {
		// A missing switch block counts as on; only an explicit 0 turns the feature off.
		return onlineSwitch == null || onlineSwitch.interstitial != 0;
	}

	public static boolean isSplashOn() {
		return onlineSwitch == null || onlineSwitch.splash != 0;
	}

	public static boolean isAdEnabled() {
		return onlineSwitch == null || onlineSwitch.ad != 0;
	}

	public static Weight.AdsWeight[] getAdsWeights() {
		// Requires a loaded config with a weight block; without one, weight is null.
		return weight.ads;
	}

	public static Map<String, Integer> getShowLogicConfig() {
		return showLogic;
	}

	public static int getOpPurpose() {
		return opPurpose;
	}

	public static int getStore() {
		return store;
	}

	public static void clearInterstitialClick(Context context) {
		context.getSharedPreferences("interstitial_clik", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
