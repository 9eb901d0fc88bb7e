/*
 * Reads the ad request URL from the app's manifest meta-data. SdkContext must already hold a
 * context, and a missing key yields null.
 */
package com.vungle.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * SDK settings; the ad request URL comes from the manifest meta-data com.vungle.sdk.AD_REQUEST_URL.
 */
public final class SdkConfig {
    public static final String TAG = "VungleSdk";

    private SdkConfig() {
    }

    public static String getAdRequestUrl() {
        final Context context = SdkContext.getContext();
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("com.vungle.sdk.AD_REQUEST_URL");
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package is treated as a broken state, not a
            // recoverable error.
            throw new IllegalStateException(e);
        }
    }
}
