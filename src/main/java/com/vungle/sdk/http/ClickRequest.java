/*
 * A click callback request that GETs a stored URL. Its response goes to the shared EmptyResult,
 * which discards it. The URL is parceled ahead of the parent's fields and read back in the same
 * order through readFields.
 */
package com.vungle.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request type used for click callbacks.
 */
final class ClickRequest extends HttpRequest {
    public static final Parcelable.Creator<ClickRequest> CREATOR = new ClickRequestCreator();
    private String url;

    @Override
    final HttpRequest readFromParcel(Parcel in) {
        return readFields(in);
    }

    /**
     * Defaults the callback to the shared EmptyResult, so the handler still finds a non-null
     * callback and the response is dropped.
     */
    ClickRequest(String url) {
        this.url = url;
        this.callback = EmptyResult.getInstance();
    }

    /**
     * Used only for unparceling, where readFields restores both url and callback.
     */
    ClickRequest() {

    }

    @Override
    final RequestType getType() {
        return RequestType.clickCallback;
    }

    @Override
    final Method getMethod() {
        return Method.GET;
    }

    @Override
    final String getUrl() {
        return url;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);

        super.writeToParcel(dest, flags);
    }

    final ClickRequest readFields(Parcel in) {
        url = in.readString();

        super.readFromParcel(in);
        return this;
    }

    /**
     * Appends the URL inside the parent's braces: "{clickCallback}" becomes "{clickCallback:
     * <url>}". This works because the enum name contains no closing brace.
     */
    @Override
    public final String toString() {
        return super.toString().replace("}", ": " + url + "}");
    }
}
