/*
 * Lets a response callback put a request back on the handler thread, immediately or after a delay.
 */
package com.vungle.sdk.http;

interface RequestQueue {
    void enqueueDelayed(HttpRequest request, long delayMillis);

    void enqueue(HttpRequest request);
}
