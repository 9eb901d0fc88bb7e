package com.vungle.sdk;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vungle.sdk.http.RequestHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Intent service of the SDK: hands each intent to the handler named by the intent's action.
 */
public final class VungleIntentService extends IntentService {
    public static final String TAG = "VungleIntentService";

    /**
     * Handles the intents of one action on its own thread, kept for the service's next creation.
     */
    public abstract static class IntentHandler {
        /**
         * Static, so each name keeps one thread across service instances. A service created again
         * reuses that thread instead of starting another.
         */
        private static final Map<String, HandlerThread> threads = new HashMap<>();
        protected final Handler handler;

        protected IntentHandler(VungleIntentService service, String name) {
            HandlerThread thread = threads.get(name);
            if (thread == null) {
                thread = new HandlerThread(TAG + "-" + name);
                thread.start();
                threads.put(name, thread);
            }
            // Messages run handleMessage on the named thread, not on the service's worker thread.
            // Returning true marks each one handled.
            handler = new Handler(thread.getLooper(), msg -> {
                handleMessage(msg);
                return true;
            });
            // Constructing a handler is enough to register it. A later handler with the same name
            // replaces the earlier one.
            service.handlers.put(name, this);
        }

        protected abstract void handleIntent(Intent intent);

        protected abstract void handleMessage(Message msg);
    }

    private final Map<String, IntentHandler> handlers = new HashMap<>();

    public VungleIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new RequestHandler(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent whose action has no registered handler is dropped without notice.
        final IntentHandler handler = handlers.get(intent.getAction());
        if (handler != null) {
            handler.handleIntent(intent);
        }
    }
}
