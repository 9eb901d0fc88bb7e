package com.zaltevia.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.zaltevia.LoopbackServer;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.bubblecandy.BubbleCandy;

import java.util.Arrays;
import java.util.HashSet;

import org.GameJavaHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    /**
     * Single quotes become double quotes before use. op 0 and ad 1 send interstitials to the
     * networks only. AdMob has weight 1, Chartboost 0.
     */
    static final String ADS = "'adsInfo':{'ads':[{'ad':'admob','id1':'b','id2':'i'},{'ad':'chartboost','id1':'a','id2':'s'},"
            + "{'ad':'vungle','id1':'v'}]},'weight':{'interstitial':{'op':0,'ad':1},'ads':[{'id':'admob','weight':1},{'id':'chartboost','weight':0}]}";

    /** Keeps the config (null: none) as a refresh would, and starts the game's activity. */
    static AdPlugin start(String config) {
        if (config != null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("ad_config_json", ("{" + config + "}").replace('\'', '"')).commit();
        }
        Robolectric.buildActivity(BubbleCandy.class).setup();
        // The game's activity creates the plugin, and it is read from the helper's static field.
        return GameJavaHelper.sAdHelper.sAdPlugin;
    }

    static Intent next(AdPlugin plugin) {
        return shadowOf(plugin.mActivity).getNextStartedActivity();
    }

    @Test
    public void connectivityFetchesTheConfigForTheNextStart() throws Exception {
        LoopbackServer.reset();
        LoopbackServer.serve("/ad/config", ("{" + ADS + "}").replace('\'', '"'));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The broadcast carries a connected WiFi network, which triggers the config fetch.
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The config request carries the app's package.
        assertEquals("/ad/config?pkg=com.zaltevia.bubblecandy", LoopbackServer.await(1).get(0).path);
        // Polls up to 5 s for the fetched config to be stored before the next start reads it.
        for (int i = 0; i < 50 && !PreferenceManager.getDefaultSharedPreferences(context).contains("ad_config_json"); i++) {
            Thread.sleep(100);
        }
        AdPlugin plugin = start(null);
        assertNotNull(plugin.bannerAd.adView);
        assertNotNull(plugin.googleBanner.adView);
        // Every listed network gets an interstitial adapter, even one with weight 0.
        assertEquals(new HashSet<>(Arrays.asList("admob", "chartboost", "vungle")), AdPlugin.sInterstitialMap.keySet());
    }

    @Test
    public void interstitialFollowsSwitchRuleAndWeights() {
        // An interstitial switch of 0 turns interstitials off, so the call returns -1.
        AdPlugin plugin = start(ADS + ",'onlineSwitch':{'interstitial':0},'showLogic':{'levelFail':2}");
        assertEquals(-1, plugin.showInterstitial("pause"));
        AdConfig.onlineSwitch.interstitial = 1;
        assertEquals(-1, plugin.showInterstitial("pause")); // AdMob is told to cache, Chartboost has no weight
        assertEquals(0, plugin.showInterstitial("pause"));
        assertEquals(-1, plugin.showInterstitial("levelFail"));
        assertEquals(0, plugin.showInterstitial("levelFail"));
        // The call returns 0 while AdMob holds the weight, and 1 once Chartboost is given it.
        AdConfig.getAdsWeights()[0].weight = 0;
        AdConfig.getAdsWeights()[1].weight = 1;
        assertEquals(-1, plugin.showInterstitial("pause"));
        assertEquals(1, plugin.showInterstitial("pause"));
        // Cancels before the main looper runs, so the pending Chartboost show must not appear in
        // the log.
        plugin.cancelInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("ChartBoostAdapter").toString().contains("'Default' SHOWN"));
        assertEquals(1, plugin.showInterstitial("pause"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("ChartBoostAdapter").toString().contains("'Default' SHOWN"));
        // A show-logic callback that returns false blocks the show.
        plugin.setInterstitialShowLogic(location -> false);
        assertEquals(-1, plugin.showInterstitial("pause"));
    }

    @Test
    public void quitDialogTogglesAndHoldsTheBanner() {
        AdPlugin plugin = start(ADS);
        LinearLayout dialog = (LinearLayout) plugin.bannerContainer;
        assertEquals(LinearLayout.VERTICAL, dialog.getOrientation());
        assertSame(dialog, plugin.googleBanner.adView.getParent().getParent());
        // Event 5 opens the quit dialog.
        GameJavaHelper.onAdEvent(5);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        ((ViewGroup) ((ViewGroup) dialog.getChildAt(3)).getChildAt(0)).getChildAt(0).performClick(); // Cancel
        assertEquals(View.GONE, dialog.getVisibility());
        // Back on the activity shows the dialog again after Cancel.
        plugin.mActivity.onBackPressed();
        assertEquals(View.VISIBLE, dialog.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void quitDialogIsHorizontalInLandscape() {
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) start(ADS).bannerContainer).getOrientation());
    }

    @Test
    public void bannerHidesShowsAndMoves() {
        AdPlugin plugin = start(ADS);
        AdView banner = plugin.bannerAd.adView;
        plugin.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        plugin.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        plugin.setBannerPos(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void shareAndRateOpenTheStore() {
        AdPlugin plugin = start(null);
        GameJavaHelper.onAdEvent(10);
        Intent share = next(plugin);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Bubble Candy", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Without a store setting, links point to Google Play.
        assertEquals("Get it on Google Play: market://details?id=com.zaltevia.bubblecandy", share.getStringExtra(Intent.EXTRA_TEXT));
        GameJavaHelper.onAdEvent(11);
        assertEquals("market://details?id=com.zaltevia.bubblecandy", next(plugin).getDataString());
        // %s takes the game name, %n the store name and %u the store link. Store 1 gives the
        // Amazon Appstore links.
        plugin = start("'store':1,'shareSubject':'Play %s','shareText':'%n %u'");
        plugin.share("Bubble Candy");
        share = next(plugin);
        assertEquals("Play Bubble Candy", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Amazon Appstore amzn://apps/android?p=com.zaltevia.bubblecandy", share.getStringExtra(Intent.EXTRA_TEXT));
        plugin.viewAppInMarket("com.other");
        assertEquals("amzn://apps/android?p=com.other", next(plugin).getDataString());
    }

    @Test
    public void videoReportsPlayTimeOnlyWithVungle() {
        double[] played = new double[2];
        AdPlugin.VideoPlayListener listener = (current, total) -> {
            played[0] = current;
            played[1] = total;
        };
        // Without a config there is no Vungle network, so no video.
        assertFalse(start(null).showVideoAd(listener));
        assertTrue(start(ADS).showVideoAd(listener));
        // The listener got a positive total and a current time within it.
        assertTrue(played[1] > 0 && played[0] <= played[1]);
    }

    @Test
    public void jniRelaysEventsToItsListener() {
        String[] got = new String[2];
        AdPluginJni.init((name, json) -> {
            got[0] = name;
            got[1] = json;
        });
        // The listener is called before postEvnet returns.
        AdPluginJni.postEvnet("reward", "{}");
        assertArrayEquals(new String[] {"reward", "{}"}, got);
    }
}
