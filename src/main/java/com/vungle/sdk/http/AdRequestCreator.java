/*
 * Rebuilds an AdRequest from a Parcel by filling an empty instance through readFields.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class AdRequestCreator implements Parcelable.Creator<AdRequest> {
    public final AdRequest createFromParcel(Parcel in) {
        return new AdRequest().readFields(in);
    }

    public final AdRequest[] newArray(int size) {
        return new AdRequest[size];
    }
}
