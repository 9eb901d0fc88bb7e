package com.zaltevia.ad.adapter;

import android.app.Activity;

import com.zaltevia.ad.AdPlugin;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public final class ChartboostAdapter implements InterstitialAdapter {
	private static final String TAG = "ChartBoostAdapter";
	/**
	 * chartboost interstitial instance.
	 */
	static Chartboost chartboost;

	/**
	 * Delegate receiving the Chartboost callbacks.
	 */
	private ChartboostDelegate delegate = new ChartboostListener(this);
	
	/**
	 * Host instance.
	 */
	private Activity activity;
	
	public ChartboostAdapter(Activity activity, String appId, String appSignature) {
		this.activity = activity;
		
		// The shared instance is set up with this activity and delegate before the session starts.
		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(this.activity, appId, appSignature, delegate);
		chartboost.startSession();
	}

	@Override
	public final boolean isReady() {
		return chartboost.hasCachedInterstitial();
	}

	@Override
	public final boolean cacheAd() {
		chartboost.cacheInterstitial();
		// Always returns false; use isReady to learn whether an ad is cached.
		return false;
	}

	@Override
	public final boolean showAd() {
		// Clears the cancel flag so shouldDisplayInterstitial allows this show.
		AdPlugin.sCancelInterstitial = false;
		chartboost.showInterstitial();
		return false;
	}
	
    /**
     * call this method with invocations of the Activity onStart() method
     */
    public final void onStart() {
    	// Lifecycle calls are skipped while no adapter has been constructed.
    	if (null != chartboost) {
    		chartboost.onStart(this.activity);
    	}
    }

	/**
	 * call this method with invocations of the Activity onStop() method
	 */
	public final void onStop() {
		if (null != chartboost) {
    		chartboost.onStop(this.activity);
		}
	}

	/**
	 * call this method with invocations of the Activity onDestroy() method
	 */
	public final void onDestroy() {
		if (null != chartboost) {
    		chartboost.onDestroy(this.activity);
		}
	}



}
