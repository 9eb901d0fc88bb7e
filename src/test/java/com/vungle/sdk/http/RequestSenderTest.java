package com.vungle.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.vungle.sdk.AdResponseListener;
import com.vungle.sdk.VungleIntentService;
import com.vungle.sdk.VunglePub;
import com.zaltevia.LoopbackServer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
    private static final String AD = "/vungle/ad";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener is called from another thread, so the list must be thread-safe.
     */
    private final List<Object[]> answers = new CopyOnWriteArrayList<>();
    private final AdResponseListener.Callback callback = new AdResponseListener.Callback() {};

    @Before
    public void setUp() throws Exception {
        LoopbackServer.reset();
        VunglePub.init(app, "id");
    }

    /** Sends an ad request and runs the service on the intent it started, as Android would. */
    private void sendAd() {
        // Records the body and the callback so the test can check that both are passed through.
        RequestSender.sendAdRequest("{\"q\":1}", (body, c) -> answers.add(new Object[] {body, c}), callback);
        runService();
    }

    private void runService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself. This creates the service and
        // delivers the intent to it.
        Robolectric.buildService(VungleIntentService.class, intent).create().startCommand(0, 1);
    }

    /** Waits for the listener, moving the clock on so that delayed retries come due. */
    private Object[] answer() throws InterruptedException {
        // At most 100 rounds of 500 ms simulated time and 50 ms real time. That is 50 s of clock
        // in 5 s of waiting, well past the one-second retry delay.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // Throws if no answer came, which fails the test.
        return answers.get(0);
    }

    private void network(boolean up) {
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Builds a WiFi network that the shadow reports as active. DetailedState is taken by the
        // same name as State.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    @Test
    public void adRequestReachesServerAndListener() throws Exception {
        LoopbackServer.serve(AD, "{\"ad\":7}");
        sendAd();
        Object[] answer = answer();
        assertEquals("{\"ad\":7}", answer[0]);
        assertSame(callback, answer[1]);
        LoopbackServer.Request request = LoopbackServer.requests.get(0);
        assertEquals("{\"q\":1}", request.body);
        assertEquals("application/json", request.headers.get("content-type"));
        assertEquals("VungleDroid/1.3.4", request.headers.get("user-agent"));
    }

    @Test
    public void clickIsGetToUrl() throws Exception {
        RequestSender.sendClick(LoopbackServer.BASE + "/click?id=3");
        runService();
        LoopbackServer.Request request = LoopbackServer.await(1).get(0);
        assertEquals("GET", request.method);
        assertEquals("/click?id=3", request.path);
    }

    @Test
    public void serverErrorIsSentAgain() throws Exception {
        // The first request gets 503, and every later one gets the last queued 200 answer.
        LoopbackServer.serve(AD, 503, "busy".getBytes());
        LoopbackServer.serve(AD, "ok");
        sendAd();
        assertEquals("ok", answer()[0]);
        // Exactly one resend.
        assertEquals(2, LoopbackServer.requests.size());
    }

    private static long httpThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("VungleIntentService-Http")).count();
    }

    @Test
    public void serviceCreatedAgainKeepsItsHttpThread() {
        Robolectric.buildService(VungleIntentService.class).create().destroy();
        // Counts after a first create, so a thread left by an earlier test does not matter. The
        // second create must not add a thread.
        long threads = httpThreads();
        Robolectric.buildService(VungleIntentService.class).create().destroy();
        assertEquals(threads, httpThreads());
    }

    @Test
    public void waitsForConnection() throws Exception {
        network(false);
        LoopbackServer.serve(AD, "ok");
        sendAd();
        // Waits until a receiver is registered, so the connectivity broadcast below is not missed.
        for (int i = 0; i < 100 && shadowOf(app).getRegisteredReceivers().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Nothing is sent while the network is down.
        assertTrue(LoopbackServer.requests.isEmpty());
        network(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        // Delivers the broadcast on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", answer()[0]);
    }
}
