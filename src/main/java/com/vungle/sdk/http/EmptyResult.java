/*
 * A response callback that ignores every response and writes and reads nothing when parceled. It
 * sets the inherited priority to 10, where ListenerRequest uses -1.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class EmptyResult extends BaseResult {
    public static final Parcelable.Creator<EmptyResult> CREATOR = new EmptyResultCreator();

    @Override
    final BaseResult readFromParcel(Parcel in) {
        return this;
    }

    /**
     * Shared instance given to click requests. Unparceling creates a new instance, so identity
     * does not survive a Parcel round trip.
     */
    private static final EmptyResult instance = new EmptyResult();

    static EmptyResult getInstance() {
        return instance;
    }

    EmptyResult() {
        priority = 10;
    }

    final void deliverResponse(HttpResponse response) {

    }

    public final void writeToParcel(Parcel dest, int flags) {

    }
}
