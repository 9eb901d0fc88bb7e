package com.vungle.sdk;

/**
 * Receives the body of an ad request's answer together with the callback given when it was sent.
 */
public interface AdResponseListener {
    interface Callback {
    }

    void onAdResponse(String body, Callback callback);
}
