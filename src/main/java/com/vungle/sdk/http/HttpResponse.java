/*
 * An immutable HTTP result holding a status code and an optional body. The static factories share
 * one cached instance for each status code when the body is empty and the status is 200 or in the
 * 600s. Every other combination gets a new object.
 */
package com.vungle.sdk.http;

import android.text.TextUtils;
import android.util.SparseArray;

public final class HttpResponse {
    private static final SparseArray<HttpResponse> responseCache = new SparseArray<>();

    static HttpResponse fromStatus(int statusCode) {
        return fromStatusAndBody(statusCode, null);
    }

    static HttpResponse fromStatusAndBody(int statusCode, String body) {
        // Example: fromStatus(200) twice returns the same object, and 650 / 100 == 6 is cached
        // too. fromStatus(404) or a 200 with a non-empty body builds a new object each time.
        final boolean noBody = TextUtils.isEmpty(body) && (200 == statusCode || (statusCode / 100) == 6);

        if (noBody) {
            HttpResponse response = responseCache.get(statusCode);

            // Created and stored on the first request for a status. Sharing is possible because
            // both fields are final.
            if (null == response) {
                response = new HttpResponse(statusCode);
                responseCache.put(statusCode, response);
            }

            return response;
        }

        return new HttpResponse(statusCode, body);
    }

    private final String body;

    private final int statusCode;

    private HttpResponse(int statusCode) {
        this(statusCode, null);
    }

    private HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final String getBody() {
        return body;
    }
}
