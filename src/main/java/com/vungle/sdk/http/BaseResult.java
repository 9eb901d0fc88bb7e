package com.vungle.sdk.http;

import android.os.Parcel;

/**
 * Response callback that sends a request again on a server error and delivers any other response.
 */
abstract class BaseResult extends ResponseCallback {
    /**
     * The same one-second wait applies before every resend, with no limit on the number of
     * resends.
     */
    private static final long retryDelayMillis = 1000L;

    int priority;

    abstract void deliverResponse(HttpResponse response);

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    BaseResult readFromParcel(Parcel in) {
        priority = in.readInt();
        return this;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(priority);
    }

    @Override
    public void onResponse(HttpRequest request, HttpResponse response, RequestQueue rQueue) {
        // Responses that isServerError accepts are queued again after the delay. All others go to
        // deliverResponse unchanged.
        if (isServerError(response.getStatusCode())) {
            rQueue.enqueueDelayed(request, retryDelayMillis);
        } else {
            deliverResponse(response);
        }
    }
}
