// Stand-in for Chartboost's SDK (com.chartboost.sdk): caches succeed when the delegate agrees; a show is displayed
// on the main thread's next turn if the delegate still agrees, then dismissed and closed. No ad is drawn.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final String DEFAULT = "Default";
	private static final Chartboost instance = new Chartboost();

	private final Set<String> cached = new HashSet<String>();
	private boolean moreAppsCached;
	private ChartboostDelegate delegate;

	public static Chartboost sharedChartboost() {
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Empty here, whereas the real SDK starts a session with Chartboost's servers.
	 */
	public void startSession() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public boolean hasCachedInterstitial() {
		return cached.contains(DEFAULT);
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT);
	}

	/**
	 * Caches at once on the calling thread with no network request, unlike the real SDK, which
	 * fetches the ad asynchronously and can report a load failure.
	 */
	public void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location)) {
			cached.add(location);
			delegate.didCacheInterstitial(location);
		}
	}

	/**
	 * Draws nothing. The real SDK shows the ad and waits for the user to close it; here the show,
	 * dismiss and close callbacks run back to back.
	 */
	public void showInterstitial() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!cached.contains(DEFAULT)) {
					delegate.didFailToLoadInterstitial(DEFAULT);
				} else if (delegate.shouldDisplayInterstitial(DEFAULT)) {
					cached.remove(DEFAULT);
					delegate.didShowInterstitial(DEFAULT);
					delegate.didDismissInterstitial(DEFAULT);
					delegate.didCloseInterstitial(DEFAULT);
				}
			}
		});
	}

	public boolean hasCachedMoreApps() {
		return moreAppsCached;
	}

	/**
	 * Marks the page cached and calls back immediately without any request, unlike the real SDK,
	 * which downloads it.
	 */
	public void cacheMoreApps() {
		moreAppsCached = true;
		delegate.didCacheMoreApps();
	}
}
