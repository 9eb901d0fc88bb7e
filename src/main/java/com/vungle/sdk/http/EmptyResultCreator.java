package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class EmptyResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new EmptyResult((byte) 0).asEmpty();
    }

    public final Object[] newArray(int size) {
        return new EmptyResult[size];
    }
}
