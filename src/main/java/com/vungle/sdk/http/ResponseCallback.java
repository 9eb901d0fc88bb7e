/*
 * Parcelable base for anything that receives an HTTP response. The request handler calls
 * onResponse with the request, the response and a queue for follow-up requests.
 */
package com.vungle.sdk.http;

import android.os.Parcelable;

public abstract class ResponseCallback implements Parcelable {
    /**
     * Integer division picks the 5xx range: 503 / 100 == 5 is true, and 404 gives 4, which is
     * false.
     */
    static boolean isServerError(int statusCode) {
        return (statusCode / 100) == 5;
    }

    public abstract void onResponse(HttpRequest request, HttpResponse response, RequestQueue rQueue);

    @Override
    public int describeContents() {
        return 0;
    }
}
