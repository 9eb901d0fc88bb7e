/*
 * Entry point that turns a click URL or an ad payload into an HttpRequest and starts
 * VungleIntentService with it. An ad request gets a ListenerRequest as its callback so the
 * response body reaches the caller's listener. A click keeps the EmptyResult default, so its
 * response is dropped.
 */
package com.vungle.sdk.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vungle.sdk.AdResponseListener;
import com.vungle.sdk.SdkContext;
import com.vungle.sdk.VungleIntentService;

/**
 * Class for sending HTTP requests.
 */
public final class RequestSender {
    private static final RequestSender instance = new RequestSender();

    public static final RequestSender getInstance() {
        return instance;
    }

    private RequestSender() {
    }

    /**
     * The response is discarded through the request's default EmptyResult callback.
     */
    public static void sendClick(String url) {
        HttpRequest request = new ClickRequest(url);
        dispatch(request);
    }

    /**
     * The listener and callback travel inside the request's parcel as binders and are invoked when
     * the response is delivered.
     */
    public static void sendAdRequest(String payload, AdResponseListener listener, AdResponseListener.Callback callback) {
        HttpRequest request = new AdRequest(payload);
        ListenerRequest responseCallback = new ListenerRequest();
        responseCallback.setListener(listener);
        responseCallback.setCallback(callback);

        request.setCallback(responseCallback);
        dispatch(request);
    }

    private static void dispatch(HttpRequest request) {
        final Context context = SdkContext.getContext();
        // The action "Http" is the same name RequestHandler registers under. The request URL is
        // set as the intent data.
        final Intent intent = new Intent("Http", Uri.parse(request.getUrl()),
                context, VungleIntentService.class);
        // The request is stored as a parcelable extra under the key RequestHandler reads.
        intent.putExtra("httpRequest", request);
        context.startService(intent);
    }
}
