/*
 * Rebuilds a Session from a Parcel by calling readFromParcel on a new instance and returning its
 * result.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class SessionCreator implements Parcelable.Creator<Session> {
    public final Session createFromParcel(Parcel in) {
        return new Session().readFromParcel(in);
    }

    public final Session[] newArray(int size) {
        return new Session[size];
    }
}
