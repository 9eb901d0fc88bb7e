/*
 * A response callback that forwards the body of an ad response, which can be null, to an
 * AdResponseListener along with its Callback. Because neither object is parcelable, each is
 * wrapped in a local Binder, written as a strong binder and unwrapped on read. This depends on the
 * parcel being read in the same process, where readStrongBinder returns the same local Binder
 * object, so the casts in readFields succeed.
 */
package com.vungle.sdk.http;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import com.vungle.sdk.AdResponseListener;

public final class ListenerRequest extends BaseResult {
    /**
     * Wraps the callback so it can be written into a Parcel as a binder.
     */
    private static final class CallbackBinder extends Binder {
        private AdResponseListener.Callback callback;

        CallbackBinder(AdResponseListener.Callback callback) {
            this.callback = callback;
        }

        final AdResponseListener.Callback getCallback() {
            return callback;
        }
    }

    /**
     * Wraps the listener so it can be written into a Parcel as a binder.
     */
    private static final class ListenerBinder extends Binder {
        private AdResponseListener listener;

        ListenerBinder(AdResponseListener listener) {
            this.listener = listener;
        }

        final AdResponseListener getListener() {
            return listener;
        }
    }

    public static final Parcelable.Creator<ListenerRequest> CREATOR = new ListenerRequestCreator();
    private AdResponseListener listener;
    private AdResponseListener.Callback callback;

    @Override
    final BaseResult readFromParcel(Parcel in) {
        return readFields(in);
    }

    /**
     * Sets the inherited priority to -1. The listener and callback must be set before a response
     * is delivered.
     */
    public ListenerRequest() {
        priority = -1;
    }

    final void setListener(AdResponseListener listener) {
        this.listener = listener;
    }

    final void setCallback(AdResponseListener.Callback callback) {
        this.callback = callback;
    }

    /**
     * A cached bodiless response hands the listener a null body.
     */
    final void deliverResponse(HttpResponse response) {
        listener.onAdResponse(response.getBody(), callback);
    }

    /**
     * Writes the listener binder, then the callback binder, then the parent's fields. readFields
     * reads them back in exactly this order.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(new ListenerBinder(listener));
        dest.writeStrongBinder(new CallbackBinder(callback));

        super.writeToParcel(dest, flags);
    }

    final ListenerRequest readFields(Parcel in) {
        ListenerBinder listenerBinder = (ListenerBinder) in.readStrongBinder();
        listener = listenerBinder.getListener();

        CallbackBinder callbackBinder = (CallbackBinder) in.readStrongBinder();
        callback = callbackBinder.getCallback();

        super.readFromParcel(in);
        return this;
    }
}
