/*
 * Parcelable record of when a request's sending started. Construction sets the time and reset()
 * restarts it. The parcel carries only this one long, which readFromParcel reads back.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The time a request's sending started.
 */
final class Session implements Parcelable {
    public static final Parcelable.Creator<Session> CREATOR = new SessionCreator();
    private long startMillis = System.currentTimeMillis();

    final void reset() {
        startMillis = System.currentTimeMillis();
    }

    final Session readFromParcel(Parcel in) {
        startMillis = in.readLong();
        return this;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startMillis);
    }
}
