/*
 * Receives request intents from RequestSender, takes the parcelable "httpRequest" extra and posts
 * it as a message to this handler's own handler. Each message is then processed on that handler's
 * thread. It blocks until the network is up, executes the request through HttpTransport and hands
 * the response to the request's callback. The handler passes itself as the RequestQueue, so a
 * callback can put requests back on the same thread, at once or after a delay.
 */
package com.vungle.sdk.http;

import android.content.Intent;
import android.os.Message;

import com.vungle.sdk.VungleIntentService;
import com.vungle.sdk.connectivity.ConnectivityReceiver;

/**
 * Handles HTTP request intents for the intent service: each request is queued as a message
 * and sent once a network connection is available.
 */
public final class RequestHandler extends VungleIntentService.IntentHandler implements RequestQueue {
    public RequestHandler(VungleIntentService vungleIntentService) {
        super(vungleIntentService, "Http");
    }

    @Override
    protected final void handleIntent(Intent intent) {

        // Intents without the extra are ignored.
        final HttpRequest request = intent.getParcelableExtra("httpRequest");
        if (request != null) {
            handler.sendMessage(createMessage(request));
        }
    }

    private Message createMessage(HttpRequest request) {
        Message msg = handler.obtainMessage(1);
        msg.obj = request;
        return msg;
    }

    @Override
    protected final void handleMessage(Message msg) {
        // The message code is not checked, and every message is treated as carrying an
        // HttpRequest.
        HttpRequest request = (HttpRequest) msg.obj;

        if (request != null) {
            // Blocks this handler's thread, so later queued messages wait until the connection
            // returns.
            ConnectivityReceiver.getInstance().waitForConnection();
            HttpResponse response = HttpTransport.getInstance().execute(request);

            ResponseCallback callback = request.getCallback();
            if (callback != null) {
                // Passes this handler as the queue, so a callback can enqueue follow-up requests.
                callback.onResponse(request, response, this);
            }
        }
    }

    /**
     * Delay is measured from now, and the request runs on the same thread as direct messages.
     */
    public final void enqueueDelayed(HttpRequest request, long delayMillis) {
        handler.sendMessageDelayed(createMessage(request), delayMillis);
    }

    public final void enqueue(HttpRequest request) {
        handler.sendMessage(createMessage(request));
    }
}
