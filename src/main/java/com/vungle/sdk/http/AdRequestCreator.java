package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class AdRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new AdRequest().readFields(in);
    }

    public final Object[] newArray(int size) {
        return new AdRequest[size];
    }
}
