/*
 * Shows one promoted app from an Interstitial.Content by starting PluginActivity with the content
 * id, a display style, a duration and a back-key value. isReady checks that the app is not
 * installed and that the creative for the current orientation already exists as a local file;
 * cacheAd preloads that creative. showAd and showWithDuration differ only in how they choose the
 * style, duration and back-key value.
 */
package com.zaltevia.ad.adapter.weight;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zaltevia.ad.adapter.InterstitialAdapter;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.AdNetworkUtil;
import com.zaltevia.ad.util.AdSdkInitializer;
import com.zaltevia.ad.util.Logger;
import com.zaltevia.ad.json.op.Interstitial;
import com.zaltevia.ad.view.PluginActivity;

import java.io.File;
import java.util.Random;

public final class OpAdapter implements InterstitialAdapter {
    private static final String TAG = "OpAdapter";
    public Activity activity;
    public Interstitial.Content content;
    
    public OpAdapter(Activity activity, Interstitial.Content content) {
        this.activity = activity;
    	this.content = content;
    }

    /**
     * Returns false in every case; only style 1 gets a fade transition, applied right after
     * startActivity.
     */
    private boolean startPluginActivity(int timeout, int back, int style) {
        // 启动插件界面
        final Intent intent = new Intent();
        intent.setClass(this.activity, PluginActivity.class);
        intent.putExtra("view.style", style);
        intent.putExtra("view.duration", timeout);
        intent.putExtra("content.id", this.content.id);
        intent.putExtra("view.back.key", back);
        this.activity.startActivity(intent);
        
        switch (style) {
            case 1:
            	this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            	break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean isReady() {
    	boolean bRet = false;
        if (AdSdkInitializer.isInstalled(this.content.id)) {
            Logger.debug(TAG, "app(" + this.content.id
                    + ")  is already installed");
        }
        else {
	       int orientation = this.activity.getResources().getConfiguration().orientation;
	       // Any orientation other than portrait, undefined included, uses the landscape
	       // creative's local path.
	       final String key = (Configuration.ORIENTATION_PORTRAIT == orientation)?
	    		   				AdNetworkUtil.getLocalPath(this.content.getCreative().portrait):
	    		   				AdNetworkUtil.getLocalPath(this.content.getCreative().landscape);
            File file = new File(key);
            bRet =  file.exists();
        }
        return bRet;
    }

    public boolean showWithDuration(int duration) {
        Logger.info(TAG, "duration:" + duration);

        // 从3种style中随机
        int style = new Random().nextInt(3);
        if (style == 1) {
            style = 0;
        }
        return startPluginActivity(duration, 1, style);
    }

    @Override
    public boolean cacheAd() {
        // preload the image for the current orientation
    	if (!AdSdkInitializer.isInstalled(this.content.id))
    	{
    	       int orientation = this.activity.getResources().getConfiguration().orientation;
    	       // Any orientation other than landscape preloads the portrait creative.
    	       final String url = (Configuration.ORIENTATION_LANDSCAPE == orientation)?
    	    		   				this.content.getCreative().landscape:
    	    		   				this.content.getCreative().portrait;
    		AdNetworkUtil.preload(url);
    	}
        return false;
    }

    @Override
    public boolean showAd() {
        // Unlike showWithDuration, all three styles can occur, duration is 0 and the back value
        // comes from AdConfig.settings, which must be non-null here.
        int style = new Random().nextInt(3);
        return startPluginActivity(0, AdConfig.settings.back_key, style);
    }
}
