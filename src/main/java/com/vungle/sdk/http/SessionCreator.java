package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class SessionCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new Session().readFromParcel(in);
    }

    public final Object[] newArray(int size) {
        return new Session[size];
    }
}
