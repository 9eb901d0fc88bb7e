/*
 * Handles the interstitial's callbacks. It logs receipt and failures, and on dismissal it requests
 * a new ad straight away, so a fresh one is loading before the next showAd.
 */
package com.zaltevia.ad.adapter.admob;

import com.zaltevia.ad.util.Logger;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

final class AdMobInterstitialListener implements AdListener {

    final AdMobInterstitialAdapter adapter;

    AdMobInterstitialListener(final AdMobInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismissScreen(Ad ad) {
        // After logging, the reload reuses the adapter's own request object and its
        // package-private interstitialAd.
        Logger.debug("AdMobInterstitialAdapter", "advertise dismissed:" + ad.toString());
        
        // 广告被关闭时，要请求新的广告
        adapter.interstitialAd.loadAd(adapter.adRequest);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
        Logger.error("AdMobInterstitialAdapter", "receive [mInterstitialAd] advertise failed, the error code is:"
                + error);
    }

    @Override
    public void onLeaveApplication(Ad ad) {
        // Nothing
    }

    @Override
    public void onPresentScreen(Ad ad) {
        // Nothing
    }

    @Override
    public void onReceiveAd(Ad ad) {
        Logger.debug("AdMobInterstitialAdapter", "Received interstitial ad");
    }

}
