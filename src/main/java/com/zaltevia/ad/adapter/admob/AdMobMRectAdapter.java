/*
 * Wraps a medium-rectangle (IAB_MRECT) AdView. The constructor creates the view, attaches an
 * AdMobMRectListener and starts loading at once. Unlike the banner adapter, it never adds the view
 * to any layout, so the code that displays it must take the public adView and place it. showAd
 * only returns false, and cacheAd reloads with the shared request.
 */
package com.zaltevia.ad.adapter.admob;

import android.app.Activity;

import com.zaltevia.ad.adapter.InterstitialAdapter;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * admob medium rectangle adapter
 * 
 */
public final class AdMobMRectAdapter implements InterstitialAdapter {

    private static final String TAG = "AdMobMRectAdapter";
    public AdView adView = null;
    public AdRequest adRequest = new AdRequest();
    private AdListener listener = new AdMobMRectListener(this);
    Activity activity;
    String adId;
    /**
     * Creates the medium rectangle advertise and starts loading it.
     */
    public AdMobMRectAdapter(
    		Activity activity, String adId) {
    	this.activity = activity;
        this.adId = adId;
        // Create the advertise
        adView = new AdView(activity, AdSize.IAB_MRECT, adId);
        adView.setAdListener(listener);
        
        // Loading here means isReady can turn true without any cacheAd call.
        adView.loadAd(adRequest);
    }
    
    @Override
    public boolean isReady() {
        return adView.isReady();
    }

    @Override
    public boolean cacheAd() {
        adView.loadAd(adRequest);
        return false;
    }

    @Override
    public boolean showAd() {
        return false;
    }
 

}
