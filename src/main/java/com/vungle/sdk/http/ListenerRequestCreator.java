/*
 * Rebuilds a ListenerRequest from a Parcel by filling a new instance through readFields.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class ListenerRequestCreator implements Parcelable.Creator<ListenerRequest> {
    public final ListenerRequest createFromParcel(Parcel in) {
        return new ListenerRequest().readFields(in);
    }

    public final ListenerRequest[] newArray(int size) {
        return new ListenerRequest[size];
    }
}
