/*
 * Wraps a com.google.ads InterstitialAd. The constructor creates the ad and attaches an
 * AdMobInterstitialListener. cacheAd starts a load with the shared adRequest, isReady reports
 * whether a loaded ad is waiting, and showAd displays it. No load starts on construction, so
 * cacheAd must run before isReady can turn true; after that the listener reloads the ad after each
 * dismissal.
 */
package com.zaltevia.ad.adapter.admob;

import android.app.Activity;

import com.zaltevia.ad.adapter.InterstitialAdapter;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/**
 * admob interstitial adapter
 * 
 */
public final class AdMobInterstitialAdapter implements InterstitialAdapter {

    private static final String TAG = "AdMobInterstitialAdapter";
    /**
     * Package-private so AdMobInterstitialListener can start a reload on it directly.
     */
    InterstitialAd interstitialAd = null;
    public AdRequest adRequest = new AdRequest();

    private AdListener listener = new AdMobInterstitialListener(this);
    Activity activity;
    String adId;

    public AdMobInterstitialAdapter(final Activity activity, String adId) {
    	this.activity = activity;
    	this.adId = adId;
    	
        interstitialAd = new InterstitialAd(this.activity, this.adId);
        interstitialAd.setAdListener(listener);
    }

    @Override
    public boolean isReady() {
        return interstitialAd.isReady();
    }

    @Override
    public boolean cacheAd() {
        interstitialAd.loadAd(adRequest);
        return false;
    }

    @Override
    public boolean showAd() {
        // The return value is false whether or not an ad was shown.
        interstitialAd.show();
        return false;
    }

}
