/*
 * Logs the medium-rectangle view's receipt, failure and dismissal events under the MRect adapter's
 * tag. The stored adapter is never read, and no callback starts a reload, so after a failure the
 * view stays empty until cacheAd runs again.
 */
package com.zaltevia.ad.adapter.admob;

import com.zaltevia.ad.util.Logger;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

final class AdMobMRectListener implements AdListener {

    final AdMobMRectAdapter adapter;

    AdMobMRectListener(final AdMobMRectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismissScreen(final Ad ad) {
        Logger.debug("AdMobMRectAdapter", "advertise dismissed:");
    }

    @Override
    public void onFailedToReceiveAd(final Ad ad, final AdRequest.ErrorCode error) {
        Logger.error("AdMobMRectAdapter", "receive advertise failed, the error code is:" + error);
    }

    @Override
    public void onLeaveApplication(final Ad ad) {
        // Nothing
    }

    @Override
    public void onPresentScreen(final Ad ad) {
        // Nothing
    }

    @Override
    public void onReceiveAd(final Ad ad) {
        Logger.debug("AdMobMRectAdapter", "Received ad");
    }

}
