/*
 * An ad request that carries a string payload and goes to the configured ad URL with GET and a
 * JSON content type. It round-trips through a Parcel by writing its payload ahead of the parent's
 * fields and reading them back in the same order. AdRequestCreator and readFromParcel both go
 * through readFields.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.vungle.sdk.SdkConfig;

final class AdRequest extends BaseRequest{
    public static final Parcelable.Creator<AdRequest> CREATOR = new AdRequestCreator();
    private String payload;

    /**
     * Delegates so that a generic readFromParcel call also restores the payload, not just the
     * parent's fields.
     */
    @Override
    final HttpRequest readFromParcel(Parcel in) {
        return readFields(in);
    }

    AdRequest() {

    }

    AdRequest(String payload) {
        this.payload = payload;
    }

    /**
     * Runs from the HttpRequest constructor, before this class's constructor body, so it must not
     * depend on payload. It keeps the parent's headers and adds Content-Type.
     */
    @Override
    final void initHeaders() {
        super.initHeaders();

        headers.putString("Content-Type", "application/json");
    }

    @Override
    final RequestType getType() {
        return RequestType.requestAd;
    }

    @Override
    final Method getMethod() {
        return Method.GET;
    }

    @Override
    final String getUrl() {
        return SdkConfig.getAdRequestUrl();
    }

    @Override
    final String getPayload(){
        return payload;
    }

    public final void writeToParcel(Parcel dest, int flags){
        dest.writeString(payload);

        super.writeToParcel(dest, flags);
    }

    /**
     * The payload is read first to match the order writeToParcel used. Calling
     * super.readFromParcel rather than this class's override avoids calling back into readFields.
     */
    final AdRequest readFields(Parcel in){
        payload = in.readString();

        super.readFromParcel(in);
        return this;
    }
}
