/*
 * Blocks a calling thread until a connectivity broadcast reports a usable network. One shared
 * receiver is registered for connectivity broadcasts only while some thread waits. Waiting threads
 * and onReceive coordinate through this instance's monitor and the registered flag:
 * waitForConnection sets the flag and waits, and onReceive clears it, which unregisters the
 * receiver and wakes every waiter.
 */
package com.vungle.sdk.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.vungle.sdk.NetworkUtils;
import com.vungle.sdk.SdkContext;

/**
 * Broadcast receiver that blocks callers until a network connection is available again, or they are interrupted.
 * Connectivity changes that report no connectivity or a failover connection are ignored.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    private static final ConnectivityReceiver instance = new ConnectivityReceiver();
    private static final IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    public static ConnectivityReceiver getInstance() {
        return instance;
    }

    /**
     * True exactly while the receiver is registered with the context. It is guarded by this
     * instance's monitor and is also the condition the waiters loop on.
     */
    private boolean registered;

    private ConnectivityReceiver() {
    }

    /**
     * Returns at once when already connected, and the check outside the lock keeps that common
     * path lock-free. Callers should be off the main thread, because the receiver is registered
     * without a handler and so gets its broadcasts there.
     */
    public void waitForConnection() {
        if (!NetworkUtils.isConnected(SdkContext.getContext())) {
            synchronized (this) {
                // The check is repeated under the lock because a network that came back in between
                // would start a wait that no broadcast ends. When another thread has already
                // registered, this thread just joins the wait.
                if (!registered && !NetworkUtils.isConnected(SdkContext.getContext())) {
                    setRegistered(true);
                }
                // Looping on the flag instead of waiting once covers spurious wakeups and lets
                // several threads share one registration.
                while (registered) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // Restores the interrupt status for the caller and returns, leaving the
                        // receiver registered.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();

        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

            // Only a broadcast that reports neither no connectivity nor a failover ends the wait.
            if(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                if(!intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false)) {
                    synchronized (this) {
                        setRegistered(false);
                        notifyAll();
                    }
                }
            }
        }
    }

    /**
     * Calls register or unregister only on a real change of state, so repeated calls never
     * register twice or unregister a receiver that is not registered.
     */
    private void setRegistered(boolean registered) {
        if (this.registered != registered) {
            final Context context = SdkContext.getContext();


            if (this.registered) { //First time into this is skipped because registered is false by default
                context.unregisterReceiver(this);
            } else {
                context.registerReceiver(this, connectivityFilter);
            }

            this.registered = registered;
        }

    }
}
