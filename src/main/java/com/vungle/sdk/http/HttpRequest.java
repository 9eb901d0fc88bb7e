/*
 * Base of every HTTP request that is sent to the intent service inside an Intent. The constructor
 * fills the default headers through the overridable initHeaders. Subclasses supply type, method,
 * URL and optional payload, and the base parcels the response callback and the session, in that
 * order.
 */
package com.vungle.sdk.http;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class HttpRequest implements Parcelable {
    public enum Method {
        GET, HEAD, POST
    }

    enum RequestType {
        clickCallback,
        requestAd
    }

    private Session session;
    final Bundle headers = new Bundle();
    ResponseCallback callback;

    HttpRequest() {
        initHeaders();
    }

    /**
     * Called from the constructor, before any subclass constructor body runs. Overrides must call
     * super to keep the User-Agent header.
     */
    void initHeaders() {
        headers.putString("User-Agent", "VungleDroid/" + "1.3.4");
    }

    /**
     * Returns a copy, so callers cannot change the request's own headers.
     */
    final Bundle getHeaders() {
        return copyHeaders();
    }

    Bundle copyHeaders() {
        return (Bundle) headers.clone();
    }

    String getPayload() {
        return null;
    }

    /**
     * Creates a session on first use and resets the existing one on later calls.
     */
    final void ensureSession() {
        if (session == null) {
            session = new Session();
        } else {
            session.reset();
        }
    }

    final Session getSession() {
        return session;
    }

    abstract RequestType getType();

    abstract Method getMethod();

    abstract String getUrl();

    final ResponseCallback getCallback() {
        return callback;
    }

    final void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes callback then session. readFromParcel must read them in this same order, and
     * subclasses write their own fields before calling this.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(callback, flags);
        dest.writeParcelable(session, flags);
    }

    HttpRequest readFromParcel(Parcel in) {
        // Uses this package's class loader so the concrete callback and session classes can be
        // found while unparceling.
        ClassLoader classLoader = HttpRequest.class.getClassLoader();
        callback = in.readParcelable(classLoader);
        session = in.readParcelable(classLoader);
        return this;
    }


    public String toString() {
        return "{" + getType() + "}";
    }
}
