// Stand-in for the Vungle ad service (com.vungle.sdk.VunglePub): plays no video; an advert is available once
// init was given an app id, and displayAdvert tells the listener start, an advert fully watched, and end.
package com.vungle.sdk;

import android.content.Context;

public final class VunglePub {
    public interface EventListener {
        void onVungleAdStart();

        void onVungleAdEnd();

        void onVungleView(double watchedMillis, double lengthMillis);
    }

    private static final double advertLengthMillis = 15000;
    private static String appId;
    private static EventListener listener;

    public static void init(Context context, String appId) {
        SdkContext.setContext(context);
        VunglePub.appId = appId;
    }

    public static void setEventListener(EventListener eventListener) {
        listener = eventListener;
    }

    public static boolean isVideoAvailable(boolean debug) {
        return appId != null;
    }

    public static boolean displayAdvert() {
        listener.onVungleAdStart();
        listener.onVungleView(advertLengthMillis, advertLengthMillis);
        listener.onVungleAdEnd();
        return true;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }
}
