package com.zaltevia.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevia.LoopbackServer;
import com.zaltevia.ad.adapter.weight.LocalWeightStrategy;
import com.zaltevia.ad.json.Weight;
import com.zaltevia.ad.push.PushItem;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.AdNetworkUtil;
import com.zaltevia.ad.view.PluginActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.GameJavaHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class OpPromotionTest {
    static final String A = LoopbackServer.BASE + "/ad/a.png", B = LoopbackServer.BASE + "/ad/b.png";
    /**
     * A window that includes any day the tests run.
     */
    static final String WINDOW = "'start':'01/01/2000 00:00','end':'01/01/2100 00:00'";
    /**
     * op 1 and ad 0 send every interstitial to op apps. push_on enables the op push, whose
     * interval of 60 becomes a 60000 ms alarm.
     */
    static final String OP = "'adsInfo':{'ads':[]},'weight':{'interstitial':{'op':1,'ad':0}},'settings':{'tags':[],'back_key':1},'opPurpose':1,"
            + "'onlineSwitch':{'push_on':1},'opConfig':{'interstitial':{" + WINDOW + "},'more':[{'id':'com.more','name':'More'}],"
            + "'push':{'id':'com.pushed','title':'New game','interval':60," + WINDOW + "}}";
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /** Starts the game with the op config and an op file of two apps, waiting for their creatives. */
    AdPlugin startWithOp() throws Exception {
        LoopbackServer.reset();
        LoopbackServer.serve("/ad/a.png", "png");
        LoopbackServer.serve("/ad/b.png", "png");
        // com.a has weight 4 and com.b weight 1. Both portrait creatives are served by the
        // loopback server.
        prefs.edit().putString("op_file_json", ("{'interstitial':{'apps':[{'id':'com.a','weight':4,'version':1,'tags':[],'creative':{'portrait':'"
                + A + "'}},{'id':'com.b','weight':1,'version':1,'tags':[],'creative':{'portrait':'" + B + "'}}]}}").replace('\'', '"')).commit();
        AdPlugin plugin = AdPluginTest.start(OP);
        // Polls up to 5 s for both creatives to be stored locally.
        for (int i = 0; i < 50 && !(new File(AdNetworkUtil.getLocalPath(A)).exists() && new File(AdNetworkUtil.getLocalPath(B)).exists()); i++) {
            Thread.sleep(100);
        }
        return plugin;
    }

    Notification notification(int id) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void splashShowsTheDownloadedOpAndClosesItself() throws Exception {
        AdPlugin plugin = startWithOp();
        GameJavaHelper.onAdEvent(0);
        Intent intent = AdPluginTest.next(plugin);
        // The splash asks for a 3-second duration.
        assertEquals(3, intent.getIntExtra("view.duration", 0));
        PluginActivity splash = Robolectric.buildActivity(PluginActivity.class, intent).setup().get();
        // Three seconds of main-looper time run the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        // Without local creatives, no splash is shown.
        new File(AdNetworkUtil.getLocalPath(A)).delete();
        new File(AdNetworkUtil.getLocalPath(B)).delete();
        assertEquals(-1, plugin.showSplashInterstitial());
        // With the splash switch off, no splash is shown either.
        AdConfig.onlineSwitch.splash = 0;
        assertEquals(-1, plugin.showSplashInterstitial());
    }

    @Test
    public void opInterstitialTakesTheHighestWeightWhichHalvesEveryThreeShows() throws Exception {
        AdPlugin plugin = startWithOp();
        // Returns 1 for an op interstitial and picks com.a, which has the highest weight.
        assertEquals(1, plugin.showInterstitial("pause"));
        Intent intent = AdPluginTest.next(plugin);
        assertEquals("com.a", intent.getStringExtra("content.id"));
        // Three shows of com.a, counted in preferences.
        for (int i = 0; i < 3; i++) {
            Robolectric.buildActivity(PluginActivity.class, intent).setup();
        }
        // A restart reloads the weights. com.a has been shown three times, so its 4 halves to 2;
        // com.b stays at 1.
        AdPluginTest.start(OP);
        for (Object ad : LocalWeightStrategy.getInstance().ads) {
            assertEquals("com.a".equals(((Weight.AdsWeight) ad).id) ? 2 : 1, ((Weight.AdsWeight) ad).weight);
        }
    }

    @Test
    public void opAppsOutsideTheirIncludeOrInsideTheirExcludeListAreLeftOut() throws Exception {
        // com.in includes only another package, and com.ex excludes this one. Only com.ok remains.
        prefs.edit().putString("op_file_json", ("{'interstitial':{'apps':[{'id':'com.in','weight':1,'tags':[],'includes':['com.other'],'creative':{}},"
                + "{'id':'com.ex','weight':1,'tags':[],'excludes':['com.zaltevia.bubblecandy'],'creative':{}},"
                + "{'id':'com.ok','weight':1,'tags':[],'includes':['com.zaltevia.bubblecandy'],'excludes':['com.other'],'creative':{}}]}}")
                .replace('\'', '"')).commit();
        AdPluginTest.start(OP);
        List<?> ads = LocalWeightStrategy.getInstance().ads;
        assertEquals(1, ads.size());
        assertEquals("com.ok", ((Weight.AdsWeight) ads.get(0)).id);
    }

    @Test
    public void moreAppsPageShowsAndTheBackKeyHidesItFirst() throws Exception {
        AdPlugin plugin = startWithOp();
        ViewGroup dialog = (ViewGroup) plugin.bannerContainer;
        GameJavaHelper.onAdEvent(5);
        ((ViewGroup) dialog.getChildAt(1)).getChildAt(0).performClick(); // More
        assertEquals(View.VISIBLE, plugin.moreAppsView.getVisibility());
        ((ViewGroup) ((ViewGroup) plugin.moreAppsView).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("market://details?id=com.more", AdPluginTest.next(plugin).getDataString());
        // The first back hides More apps and returns to the dialog.
        plugin.mActivity.onBackPressed();
        assertEquals(View.GONE, plugin.moreAppsView.getVisibility());
        assertEquals(View.VISIBLE, dialog.getVisibility());
    }

    @Test
    public void installWithinHalfAnHourOfAnOpClickIsReported() throws Exception {
        AdPlugin plugin = startWithOp();
        plugin.showInterstitial("pause");
        PluginActivity op = Robolectric.buildActivity(PluginActivity.class, AdPluginTest.next(plugin)).setup().get();
        ((ViewGroup) ((ViewGroup) op.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        SharedPreferences clicks = context.getSharedPreferences("interstitial_clik", Context.MODE_PRIVATE);
        // com.b's click is set 31 minutes back, beyond the half hour.
        clicks.edit().putLong("com.b", System.currentTimeMillis() - 31 * 60 * 1000).commit();
        // com.b's click is too old, com.c was never clicked, and com.a was clicked just now, so
        // only com.a is reported.
        for (String pkg : new String[] {"com.b", "com.c", "com.a"}) {
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg), context, AdPluginReceiver.class));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The short sleep leaves time for any extra report to arrive.
        LoopbackServer.await(3); // the two creatives, then the report
        Thread.sleep(300);
        List<String> reports = new ArrayList<>();
        for (LoopbackServer.Request request : LoopbackServer.requests) {
            if (request.path.startsWith("/ad/event")) {
                reports.add(request.path);
            }
        }
        assertEquals(Arrays.asList("/ad/event?store=0&event=install&pkg=com.a&self=com.zaltevia.bubblecandy"), reports);
        // Click records of installed apps are removed whether reported or not.
        assertTrue(clicks.getAll().isEmpty());
    }

    @Test
    public void localPushPostsNowOrWhenTheIntervalHasPassed() throws Exception {
        AdPlugin plugin = AdPluginTest.start(null);
        plugin.doPush(new PushItem("Come back", "Candies wait"));
        assertEquals("Come back", shadowOf(notification(0)).getContentTitle());
        // onResume removes the posted notification.
        plugin.onResume();
        assertNull(notification(0));
        plugin.schedulePush(new PushItem("Again", "Candies wait"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The next push is set more than 23 hours ahead.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 23 * 3600 * 1000L);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // An alarm fired soon after an open posts nothing.
        assertNull(notification(0));
        // A last open two days back lets the alarm post.
        prefs.edit().putLong("latest.open", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Again", shadowOf(notification(0)).getContentTitle());
    }

    @Test
    public void opPushAlarmPostsOnlyInsideItsWindow() throws Exception {
        startWithOp();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // Repeats every 60 seconds.
        assertEquals(60000, alarm.getIntervalMs());
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New game", shadowOf(notification(1)).getContentTitle());
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The stored push now has a window that has already ended.
        prefs.edit().putString("com.cosplay.OP_PUSH_ACTION", "{\"id\":\"com.pushed\",\"start\":\"01/01/2000 00:00\",\"end\":\"01/01/2001 00:00\"}").commit();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notification(1));
    }
}
