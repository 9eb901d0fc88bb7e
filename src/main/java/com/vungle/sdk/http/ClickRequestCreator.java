package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class ClickRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new ClickRequest().readFields(in);
    }

    public final Object[] newArray(int size) {
        return new ClickRequest[size];
    }
}
