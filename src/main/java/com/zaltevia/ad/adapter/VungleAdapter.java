/*
 * Adapts the Vungle SDK to InterstitialAdapter. The constructor initialises Vungle with the app id
 * and registers a VungleListener, which forwards watched-time reports to the optional
 * VideoPlayListener set here. Ready checks and showing call VunglePub directly, while cacheAd does
 * nothing and always returns false.
 */
package com.zaltevia.ad.adapter;

import android.app.Activity;

import com.zaltevia.ad.AdPlugin;
import com.vungle.sdk.VunglePub;

public final class VungleAdapter implements InterstitialAdapter {
	private static final String TAG = "VungleAdapter";
	
	/**
	 * Listener receiving the Vungle ad events.
	 */
	private VunglePub.EventListener eventListener = new VungleListener(this);
	
	/**
	 * Host instance.
	 */
	private Activity activity;

	/**
	 * Read by VungleListener on each view report; while it is null, those reports are dropped.
	 */
	AdPlugin.VideoPlayListener listener;
	
	public VungleAdapter(Activity activity, String appId) {
		this.activity = activity;
		
	    VunglePub.init(this.activity, appId);
	    VunglePub.setEventListener(eventListener);
	}

	public final void setVideoPlayListener(AdPlugin.VideoPlayListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final boolean isReady() {
		return VunglePub.isVideoAvailable(true);
	}

	@Override
	public final boolean cacheAd() {
		return false;
	}

	@Override
	public final boolean showAd() {
		return VunglePub.displayAdvert();
	}
}
