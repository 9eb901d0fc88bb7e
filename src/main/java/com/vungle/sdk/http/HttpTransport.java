/*
 * Runs one SDK request over the library client: it copies every header from the Bundle, sends the
 * payload only when there is one, and then reads the status and body. Any HttpRequestException
 * gives a bare status 600 response, including one thrown while reading the body after a status had
 * arrived.
 */
package com.vungle.sdk.http;

import android.os.Bundle;

/**
 * Sends requests through com.library.net.http.HttpRequest; a request that cannot be sent gives status 600.
 */
final class HttpTransport {
    private static final HttpTransport instance = new HttpTransport();

    static HttpTransport getInstance() {
        return instance;
    }

    private HttpTransport() {
    }

    final HttpResponse execute(HttpRequest request) {
        try {
            final com.library.net.http.HttpRequest http = new com.library.net.http.HttpRequest(request.getUrl(), request.getMethod().name());
            final Bundle headers = request.getHeaders();
            for (String name : headers.keySet()) {
                http.header(name, headers.getString(name));
            }
            final String payload = request.getPayload();
            if (payload != null) {
                http.send(payload);
            }
            final int code = http.code();
            return HttpResponse.fromStatusAndBody(code, http.body());
        } catch (com.library.net.http.HttpRequest.HttpRequestException e) {
            return HttpResponse.fromStatus(600);
        }
    }
}
