/*
 * Unparcels an EmptyResult by creating a fresh one, since the type writes no fields.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

final class EmptyResultCreator implements Parcelable.Creator<EmptyResult> {
    public final EmptyResult createFromParcel(Parcel in) {
        return new EmptyResult();
    }

    public final EmptyResult[] newArray(int size) {
        return new EmptyResult[size];
    }
}
