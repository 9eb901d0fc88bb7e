package com.vungle.sdk.http;

interface RequestQueue {
    public abstract void enqueueDelayed(HttpRequest request, long delayMillis);

    public abstract void enqueue(HttpRequest request);
}
