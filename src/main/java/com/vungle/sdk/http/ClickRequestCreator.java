/*
 * Rebuilds a ClickRequest from a Parcel by filling an empty instance through readFields.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class ClickRequestCreator implements Parcelable.Creator<ClickRequest> {
    public final ClickRequest createFromParcel(Parcel in) {
        return new ClickRequest().readFields(in);
    }

    public final ClickRequest[] newArray(int size) {
        return new ClickRequest[size];
    }
}
