package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class ListenerRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new ListenerRequest().readFields(in);
    }

    public final Object[] newArray(int size) {
        return new ListenerRequest[size];
    }
}
