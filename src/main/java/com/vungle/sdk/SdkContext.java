package com.vungle.sdk;

import android.content.Context;

/**
 * Holds the application context the SDK works in; set when VunglePub.init is called.
 */
public final class SdkContext {
    private static Context context;

    private SdkContext() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SdkContext.context = context.getApplicationContext();
    }
}
