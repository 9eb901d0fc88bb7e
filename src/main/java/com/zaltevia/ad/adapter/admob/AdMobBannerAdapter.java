/*
 * Wraps a com.google.ads AdView banner behind the InterstitialAdapter interface. The constructor
 * calls createAdView, which wraps the view in a full-screen RelativeLayout laid over the
 * activity's content. Then, only when AdConfig reports ads enabled, it starts a load and sets the
 * initial visibility. setRules can later move the banner, and cacheAd reloads it with the shared
 * adRequest. showAd only returns false, since the banner shows through its own view. An
 * AdMobBannerListener built with this adapter receives the load callbacks and only logs them.
 */
package com.zaltevia.ad.adapter.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaltevia.ad.adapter.InterstitialAdapter;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.Logger;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * admob banner adapter
 * 
 */
public final class AdMobBannerAdapter implements InterstitialAdapter {

    private static final String TAG = "AdMobBannerAdapter";
    /**
     * Public and used by setRules; it is assigned in the constructor through createAdView.
     */
    public AdView adView = null;
    /**
     * One request object is reused for every load, both the first one and each cacheAd.
     */
    public AdRequest adRequest = new AdRequest();
    /**
     * Field initializers run before the constructor body, so the listener already exists when
     * createAdView attaches it.
     */
    private AdListener listener = new AdMobBannerListener(this);
    Activity activity;
    String adId;
    boolean smartBanner;
    /**
     * Null until setRules runs; createAdView uses it in place of the default bottom-centre
     * placement when it is set.
     */
    RelativeLayout.LayoutParams layoutParams;

    /**
     * Creates the banner and starts loading it when ads are enabled.
     * 
     * @param visible
     *            initial visibility of the banner
     */
    public AdMobBannerAdapter(
    		Activity activity,
            boolean visible,
            boolean smartBanner, String adId) {
    	this.activity = activity;
        this.adId = adId;
        this.smartBanner = smartBanner;
        // Create the advertise
        createAdView();
        // only when ads are enabled, will start load
        if (AdConfig.isAdEnabled() && adView != null) {
            Logger.debug(TAG, "mAdBanner created, start load banner");
            cacheAd();
            adView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    

    /**
     * 将广告放在指定的位置 
     * @param rule1  第一条RelativeLayout规则，例如 RelativeLayout.ALIGN_PARENT_TOP 
     * @param rule2  第二条RelativeLayout规则，例如 RelativeLayout.CENTER_HORIZONTAL 
     */  
    public void setRules(final int rule1, final int rule2){  
        if (adView == null) {
            return;
        }
        // Fresh params are built on each call, so rules from an earlier call are dropped; addRule
        // without an anchor suits only verb rules such as ALIGN_PARENT_TOP or CENTER_HORIZONTAL.
        layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(rule1);
        layoutParams.addRule(rule2);
    	adView.setLayoutParams(layoutParams);
    }
	
    @Override
    public boolean isReady() {
        return adView.isReady();
    }

    @Override
    public boolean cacheAd() {
        // Returns false whatever happens; the load result arrives later through
        // AdMobBannerListener.
        adView.loadAd(adRequest);
        return false;
    }

    @Override
    public boolean showAd() {
        return false;
    }

    public void createAdView() {
    	// The smartBanner flag picks between SMART_BANNER and the fixed BANNER size.
    	adView = new AdView(activity, smartBanner ? AdSize.SMART_BANNER : AdSize.BANNER, adId);

        adView.setFocusable(false);
        
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // On the constructor's call setRules cannot have run yet, so the default bottom,
        // horizontally centred params apply; a later createAdView call after setRules keeps the
        // custom placement.
        adView.setLayoutParams(layoutParams != null ? layoutParams : params);        

        rl.addView(adView);

        // Each call adds another full-screen layer to the activity's content.
        activity.addContentView(rl, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        adView.setAdListener(listener);
    }
}
