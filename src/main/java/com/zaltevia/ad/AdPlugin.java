package com.zaltevia.ad;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltevia.ad.adapter.ChartboostAdapter;
import com.zaltevia.ad.adapter.InterstitialAdapter;
import com.zaltevia.ad.adapter.VungleAdapter;
import com.zaltevia.ad.adapter.admob.AdMobBannerAdapter;
import com.zaltevia.ad.adapter.admob.AdMobInterstitialAdapter;
import com.zaltevia.ad.adapter.admob.AdMobMRectAdapter;
import com.zaltevia.ad.adapter.weight.LocalWeightStrategy;
import com.zaltevia.ad.adapter.weight.OpAdapter;
import com.zaltevia.ad.logic.ShowTimeChecker;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.AdNetworkUtil;
import com.zaltevia.ad.util.AdSdkInitializer;
import com.zaltevia.ad.util.DateUtil;
import com.zaltevia.ad.util.Logger;
import com.zaltevia.ad.json.AdInfo;
import com.zaltevia.ad.json.Weight.AdsWeight;
import com.zaltevia.ad.json.op.Interstitial;
import com.zaltevia.ad.json.op.OpPush;
import com.zaltevia.ad.push.PushItem;
import com.zaltevia.ad.push.PushScheduler;
import com.zaltevia.ad.view.AdDialogLayouts;
import com.zaltevia.ad.view.MoreAppsViewFactory;
import com.google.ads.AdView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vungle.sdk.VunglePub;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Binds ad networks, the banner and quit layout, push scheduling and analytics to one activity;
 * that activity must forward its lifecycle calls here.
 */
public class AdPlugin {
    private static final String TAG="AdPlugin";
    public interface VideoPlayListener{
        void onPlay(double current,double total);
    }
    public interface InterstitialShowLogic {
        boolean isShowTime(String location);
    }
    public AdPlugin(Activity activity){
    	this(activity,true);
    }
    /**
     * The shorter constructors default testMode and preloadEnabled to true.
     */
    public AdPlugin(Activity activity,boolean testMode){
    	this(activity,testMode,true);
    }
    public AdPlugin(Activity activity,boolean testMode,boolean preloadEnabled){
    	// The assignment sets the logger debug flag first; the manifest is checked only in debug
    	// mode.
    	if(Logger.debugEnabled= AdNetworkUtil.isDebugMode()){
    		checkPluginManifest(activity);
    	}
        mActivity=activity;
        this.testMode=testMode;
        this.preloadEnabled=preloadEnabled;
        
        prefs=PreferenceManager.getDefaultSharedPreferences(activity);
        // Every construction overwrites the stored last-open time.
        prefs.edit().putLong("latest.open", System.currentTimeMillis()).commit();
        
        interstitialAdapters=new ArrayList<InterstitialAdapter>();
        
        // This map is static and replaced on every construction, so adapters registered by an
        // earlier instance are no longer found.
        sInterstitialMap=new HashMap<String, InterstitialAdapter>();

		AdNetworkUtil.init(activity);
       
        
		AdSdkInitializer.init(mActivity);
		AdConfig.load(mActivity);
        
        // Without ads info, the container has no banner or more-apps entry and no interstitial
        // adapters exist.
        if(AdConfig.adsInfo==null){
        	bannerContainer=createBannerContainer(null,false);
        	mActivity.addContentView(bannerContainer,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        else {
        	// createBanner runs before initAdapters, so the banner adapters come first in
        	// interstitialAdapters.
        	View bannerWrapper=createBanner(AdConfig.adsInfo.ads);
        	initAdapters(AdConfig.adsInfo.ads);	//init interstitial ads
        	if(AdConfig.opConfig!=null){
        		AdNetworkUtil.applyOpConfig(AdConfig.opConfig);
        		// Push is scheduled only when the online switch exists and push_on is nonzero.
        		if(AdConfig.onlineSwitch!=null && AdConfig.onlineSwitch.push_on!=0){
        			// schedule the repeating operation push and keep its settings for the receiver
        			OpPush push=AdConfig.opConfig.push;
        			AlarmManager alarmManager=(AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        			SharedPreferences pushPrefs=PreferenceManager.getDefaultSharedPreferences(mActivity);
        			Logger.debug("OpPusher", "push starttime:"+push.start);
        			Logger.debug("OpPusher", "push endtime:"+push.end);
        			Logger.debug("OpPusher", "push interval:"+push.interval+"(s)");
        			Intent intent=new Intent(mActivity,AdPluginReceiver.class);
        			intent.setAction("com.cosplay.OP_PUSH_ACTION");
        			// The first alarm fires immediately and then repeats every interval seconds;
        			// for example, 3600 gives 3,600,000 ms.
        			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), push.interval*1000,
        					PendingIntent.getBroadcast(mActivity, 0, intent, 0));
        			String json=new Gson().toJson(push);
        			// The settings are stored under the same string as the intent action.
        			pushPrefs.edit().putString("com.cosplay.OP_PUSH_ACTION", json).commit();
        		}
        		moreAppsView=MoreAppsViewFactory.create(AdConfig.opConfig.more,mActivity);
        		moreAppsView.setVisibility(View.GONE);
        	}
        	// The container is built after moreAppsView so that it knows whether a more-apps entry
        	// exists.
        	bannerContainer=createBannerContainer(bannerWrapper,moreAppsView!=null);
        	
        	mActivity.addContentView(bannerContainer,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        	// The more-apps view is added last, so it stacks above the container.
        	if(moreAppsView!=null)
        		mActivity.addContentView(moreAppsView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    AdMobBannerAdapter bannerAd;
    AdMobMRectAdapter googleBanner;

    List<InterstitialAdapter> interstitialAdapters;
    protected AdPlugin.InterstitialShowLogic showLogic;
    SharedPreferences prefs;
    public Activity mActivity;
	public static boolean sCancelInterstitial=false;
	boolean testMode,preloadEnabled;
	public static Map<String, InterstitialAdapter> sInterstitialMap;
	View bannerContainer;
	View moreAppsView;
	
	/**
	 * Uses only the first "admob" entry: id1 feeds the banner adapter, and id2 feeds the MRect
	 * adapter whose view becomes the banner. Returns null when no such entry exists.
	 */
	private View createBanner(AdInfo[] ads) {
		AdView bannerLayout=null;
		AdInfo adInfo=null;
		for(AdInfo item:ads){
			if("admob".equals(item.ad)){
				adInfo=item;
				break;
			}
		}

		if(adInfo!=null){

			bannerAd=new AdMobBannerAdapter(mActivity,testMode,preloadEnabled,adInfo.id1);
			googleBanner=new AdMobMRectAdapter(mActivity,adInfo.id2);
			interstitialAdapters.add(bannerAd);	// destroyed with the interstitials in onDestroy
			interstitialAdapters.add(googleBanner);

        	bannerLayout=googleBanner.adView;


		}
		return bannerLayout;
	}
	
	/**
	 * Returns null without weight data, and a weighted ad without op config. Outside the op window
	 * it also returns a weighted ad; inside it, op and ad weights are split at random.
	 */
	private InterstitialAdapter selectInterstitial(){	
		InterstitialAdapter availableAd=null;
		if(AdConfig.weight==null){
			Logger.debug(TAG, "online weight data is wrong, no show");
		}
		else if(AdConfig.opConfig==null){
			Logger.debug(TAG, "OP not ready, AD selected");
			availableAd=selectWeightedInterstitial(AdConfig.getAdsWeights());
		}
		else{
			//check op is available as required
			try {
				// A parse failure is only logged, and selection then continues as if the window
				// were open.
				Calendar startTime=DateUtil.parse(AdConfig.opConfig.interstitial.start,"MM/dd/yyyy HH:mm");
				Calendar endTime=DateUtil.parse(AdConfig.opConfig.interstitial.end,"MM/dd/yyyy HH:mm");
				Calendar now=Calendar.getInstance();
				// Both bounds are exclusive, so exactly the start or end time counts as outside.
				if(!(now.after(startTime) && now.before(endTime))){
					Logger.debug(TAG, "interstial time is over, ad instead!");
					return selectWeightedInterstitial(AdConfig.getAdsWeights());
				}
			} catch (ParseException e) {
				Logger.error(TAG, e.getMessage());
			}

			
			int count=0;
			int opNum=AdConfig.weight.interstitial.op;
			count+=opNum;
			count+=AdConfig.weight.interstitial.ad;
			if(count==0)
				return null;
			Random r = new Random();
			// Example: op 3 and ad 7 give num 0..9, where 0..2 picks op, a 30% chance.
			int num=r.nextInt(count);
			if(num<opNum){
				Logger.debug(TAG, "OP selected");
				availableAd=selectOpInterstial();
				// When no op content is available, this falls back to a weighted ad.
				if(availableAd==null){
					availableAd=selectWeightedInterstitial(AdConfig.getAdsWeights());
				}
			}
			else{
				Logger.debug(TAG, "AD selected");
				availableAd=selectWeightedInterstitial(AdConfig.getAdsWeights());
			}
			
		}

		
		return availableAd;
		
	}
	
	/**
	 * Each entry appears weight times in the list, so a uniform index picks it with chance
	 * weight/total. Weights 2 and 3 make 5 slots, and the first is chosen 2/5 of the time.
	 */
	private InterstitialAdapter selectWeightedInterstitial(AdsWeight[] infos){
		List<AdsWeight> weighredAds=new ArrayList<AdsWeight>();
		int total=0;
		for(AdsWeight item:infos){
			total+=item.weight;
			for(int j=0;j<item.weight;j++){
				weighredAds.add(item);
			}
		}
		AdsWeight selectedAd=null;
		if(total==0)
			selectedAd=null;
		else {
			Random rand = new Random();

			int num=rand.nextInt(total);
			selectedAd=weighredAds.get(num);
		}
		
		//adapt the selected ad
		InterstitialAdapter selectedIntersial=null;
		if(selectedAd!=null){
			// The lookup uses the weight id, while initAdapters keys by network name, so the ids
			// must match those names or an op content id.
			selectedIntersial=sInterstitialMap.get(selectedAd.id);
			if(selectedIntersial==null){
				return null;
			}else{
				//check the ad is available, otherwise cache it and try the other vendors
				if(!selectedIntersial.isReady()){
					Logger.debug(TAG, selectedAd.id+" not ready, switch to another vender");
					CacheInterstitialTask task=new CacheInterstitialTask(this,selectedIntersial);
					mActivity.runOnUiThread(task);
					// Returns null when the rejected entry was the last candidate.
					int newCount=infos.length-1;
					if(newCount<=0){
						return null;
					}
					AdsWeight[] newInfos=new AdsWeight[newCount];
					int k=0;
					for(int i=0;i<infos.length;i++){
						AdsWeight item=infos[i];
						// Removal is by identity, so only the chosen entry is dropped.
						if(item!=selectedAd){
							newInfos[k]=item;
							k++;
						}
					}
					return selectWeightedInterstitial(newInfos);
				}
			}
		}
		
		return selectedIntersial;
	}

    /**
     * Logs app metadata and shows an error dialog, whose button uses ExitDialogListener, if
     * PluginActivity or AdPluginReceiver is not declared.
     */
    private void checkPluginManifest(Context context)
    {
        final String VERSION="2.2.13";
		StringBuffer buf=new StringBuffer();
		buf.append("AdPlugin version:").append(VERSION);
		boolean PLUGIN_ACTIVITY=false,PLUGIN_RECEIVER=false;

		PackageInfo packageInfo;
		try {
			// If the package is not found, the error is logged and the whole check is skipped.
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			buf.append("\r\n    App Name:").append(applicationInfo.loadLabel(context.getPackageManager()));
			buf.append("\r\n    Package Name:").append(applicationInfo.packageName);
			buf.append("\r\n    android:targetSdkVersion:").append(applicationInfo.targetSdkVersion);
			buf.append("\r\n    Umeng ID:").append(applicationInfo.metaData.getString("UMENG_APPKEY"));
			buf.append("\r\n    Play Games App ID:").append(applicationInfo.metaData.getString("com.google.android.gms.games.APP_ID"));
            int APPID=applicationInfo.metaData.getInt("${env.AIR_PUSH_PACKAGE}.APPID");
            buf.append("\r\n    Airpush APPID:").append(APPID);
            String APIKEY=applicationInfo.metaData.getString("${env.AIR_PUSH_PACKAGE}.APIKEY");
            buf.append("\r\n    Airpush APIKEY:").append(APIKEY);
            packageInfo =context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_ACTIVITIES|PackageManager.GET_RECEIVERS);
            ActivityInfo[] activityInfos=packageInfo.activities;
            for(ActivityInfo activityInfo:activityInfos){
            	
            	if("com.zaltevia.ad.view.PluginActivity".equals(activityInfo.name)){
            		PLUGIN_ACTIVITY=true;
            		break;
            	}
            }
            ActivityInfo[] receiverInfos=packageInfo.receivers;
            for(ActivityInfo receiverInfo:receiverInfos){
            	if("com.zaltevia.ad.AdPluginReceiver".equals(receiverInfo.name)){
            		PLUGIN_RECEIVER=true;
            		break;
            	}
            }
            buf.append("\r\n    PLUGIN_ACTIVITY:").append(PLUGIN_ACTIVITY);
            buf.append("\r\n    PLUGIN_RECEIVER:").append(PLUGIN_RECEIVER);
            
            Logger.info(buf.toString());
            if(!(PLUGIN_ACTIVITY && PLUGIN_RECEIVER)){
            	AlertDialog dialog=new AlertDialog.Builder(context)
                .setTitle("Error")//设置对话框标题  
                .setMessage("Wrong APK Parse["+PLUGIN_ACTIVITY+":"+PLUGIN_RECEIVER+"], check please!")//设置显示的内容
                .setNeutralButton(android.R.string.ok,new ExitDialogListener(this, context)).create();//创建
                dialog.show();
            }

		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, e.getMessage());
		}
    }
    
    /**
     * Creates one adapter per supported network; a repeated network name replaces the earlier map
     * entry, but both stay in the list.
     */
    private void initAdapters(final AdInfo[] ads){
    	
    	for(AdInfo adInfo:ads){
    		if("admob".equals(adInfo.ad)){

    			AdMobInterstitialAdapter adapter=new AdMobInterstitialAdapter(mActivity,adInfo.id2);
    			interstitialAdapters.add(adapter);
    			sInterstitialMap.put(adInfo.ad, adapter);
    		}
    		if("chartboost".equals(adInfo.ad)){
    			ChartboostAdapter adapter=new ChartboostAdapter(mActivity,adInfo.id1,adInfo.id2);
    			interstitialAdapters.add(adapter);
    			sInterstitialMap.put(adInfo.ad, adapter);
    		}
    		if("vungle".equals(adInfo.ad)){
    			VungleAdapter adapter=new VungleAdapter(mActivity,adInfo.id1);
    			interstitialAdapters.add(adapter);
    			sInterstitialMap.put(adInfo.ad, adapter);
    		}

    	}
    }

    public void cancelInterstitial()
    {
        // The flag is static and shared by all instances; nothing here resets it.
        sCancelInterstitial = true;
    }

    public void doPush(PushItem pushItem){
    	PushScheduler.push(mActivity, pushItem);
    }
    

    public Activity getMainActivity(){
        return mActivity;
    }

    public void hideBanner() {
    	HideBannerTask task=new HideBannerTask(this);
		mActivity.runOnUiThread(task);
    }

    /**
     * Always consumes the back press and toggles the quit view instead.
     */
    public boolean onBackPressed(){
        switchQuitViewInUIThread();
        return true;
    }

	/**
	 * Only Chartboost adapters and AdMob banner views are destroyed; other adapters are left
	 * alone.
	 */
	public void onDestroy() {
    	for(InterstitialAdapter adapter:interstitialAdapters){
			if(adapter instanceof ChartboostAdapter){
				((ChartboostAdapter) adapter).onDestroy();
			}
			if(adapter instanceof AdMobBannerAdapter){
				if(((AdMobBannerAdapter) adapter).adView!=null)
				((AdMobBannerAdapter) adapter).adView.destroy();
			}
			if(adapter instanceof AdMobMRectAdapter){
				if(((AdMobMRectAdapter) adapter).adView!=null)
				((AdMobMRectAdapter) adapter).adView.destroy();
			}
		}

    }

    public void onPause(){
    	MobclickAgent.onPause(mActivity);  
    	// VunglePub.onPause is static, so it is called once for each Vungle adapter in the list.
    	for(InterstitialAdapter adapter:interstitialAdapters){
			if(adapter instanceof VungleAdapter){
				VunglePub.onPause();
			}
		}
    }

    public void onResume(){
    	MobclickAgent.onResume(mActivity);  
    	NotificationManager nm=(NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
    	// Clears the notification with id 0 on every resume.
    	nm.cancel(0);
    	
    	for(InterstitialAdapter adapter:interstitialAdapters){
    		if(adapter instanceof VungleAdapter){
				VunglePub.onResume();
			}
    	}
    }

    public void onStart(){
    	for(InterstitialAdapter adapter:interstitialAdapters){
			if(adapter instanceof ChartboostAdapter){
				((ChartboostAdapter) adapter).onStart();
			}
		}
    }
    
    public void onStop(){
    	for(InterstitialAdapter adapter:interstitialAdapters){
			if(adapter instanceof ChartboostAdapter){
				((ChartboostAdapter) adapter).onStop();
			}
		}
    }

    public void rate() {

		mActivity.runOnUiThread(new OwnAppStoreTask(this));

    }
    private View createBannerContainer(View bannerWrapper,boolean hasMoreApps){
    	View dialog=null;
    	// The layout is chosen by the orientation at construction and is not rebuilt here on
    	// rotation.
    	if(mActivity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
    		dialog=AdDialogLayouts.createVerticalDialog(bannerWrapper,this,hasMoreApps);
    	}
    	else {
    		dialog=AdDialogLayouts.createHorizontalDialog(bannerWrapper,this,hasMoreApps);
		}
    	dialog.setVisibility(View.GONE);
    	return dialog;
    }
    public void schedulePush(PushItem pushItem) {
    	// Uses a default delay of 1.
    	PushScheduler.schedule(mActivity,pushItem,1);
    	
    }
    
    public void schedulePush(PushItem pushItem,int second) {
    	PushScheduler.schedule(mActivity,pushItem,second);
    	
    }
    
    /**
     * Purpose 1 takes the first content, and any other purpose picks by weight. Adapters are
     * cached in sInterstitialMap by content id, so the same content reuses its adapter.
     */
    public InterstitialAdapter selectOpInterstial(){
    	InterstitialAdapter selectedAdapter=null;
    	Interstitial.Content selectedContent=null;
    	LocalWeightStrategy strategy=LocalWeightStrategy.getInstance();
    	int opPurpose=AdConfig.getOpPurpose();
    	if(!strategy.ads.isEmpty()){
    		switch(opPurpose){
    		case 1:
    			//install
    			selectedContent=strategy.selectFirst();
    			break;
    		default:
    			selectedContent=strategy.selectWeighted();
    			break;
    		}
    	}
    	if(selectedContent!=null){
    		InterstitialAdapter adapter=sInterstitialMap.get(selectedContent.id);
    		if(adapter==null){
    			adapter=new OpAdapter(mActivity, selectedContent);
    			sInterstitialMap.put(selectedContent.id, adapter);
    		}
    		selectedAdapter=adapter;
    	}
    	else{
    		Logger.debug(TAG, "No op available");
    	}
    	return selectedAdapter;
    }
    
    public void setBannerPos(int ralign,int valign) {
		if(bannerAd!=null)
		bannerAd.setRules(ralign, valign);
    }

    public void setInterstitialShowLogic(AdPlugin.InterstitialShowLogic interstitialShowLogic) {
        showLogic = interstitialShowLogic;
    }
    
    public void share(String subject) {
    	ShareAppTask task=new ShareAppTask(this, subject);
    	mActivity.runOnUiThread(task);
    }
    
    public void showBanner(){
    	ShowBannerTask task=new ShowBannerTask(this);
    	mActivity.runOnUiThread(task);
    }
    
    /**
     * Returns -1 when nothing is shown, 0 for an AdMob interstitial and 1 for any other adapter.
     */
    public int showInterstitial(){
    	return showInterstitial(null);
    }
    
    public int showInterstitial(String location){
    	int ret = -1;
        if(!AdConfig.isInterstitialOn()){
        	Logger.debug(TAG, "interstitail switch is off!");
        	return ret;
        }
    	// A client showLogic overrides the configured ShowTimeChecker.
    	if (this.showLogic != null) {
        	Logger.debug(TAG, "showLogic defined by client!");
            boolean isShowTime = this.showLogic.isShowTime(location);
            if (!isShowTime) {
                return ret;
            }
        }
        else {
        	Logger.debug(TAG, "showLogic defined by operation!");
        	ShowTimeChecker checker=ShowTimeChecker.create(AdConfig.getShowLogicConfig());
        	boolean isShowTime=checker.isShowTime(location);
        	if(!isShowTime){
    			Logger.debug(TAG, "it is not show time, wait next call");
    			return ret;
    		}
        }
    	
        InterstitialAdapter adapter=selectInterstitial();
        // Showing is posted to the UI thread, so the return value reports dispatch, not display.
        if(adapter!=null && adapter.isReady()){
        	ShowInterstitialTask task=new ShowInterstitialTask(this,adapter);
        	mActivity.runOnUiThread(task);
        	
        	if(adapter instanceof AdMobInterstitialAdapter){
        		ret=0;
        	}
        	else{
        		ret =1;
        	}
        }

        return ret;
    }
    public void showMoreApps(){
    	if(moreAppsView!=null){
        	mActivity.runOnUiThread(new ShowSecondaryViewTask(this));
    	}
    	// The analytics event is sent even when there is no more-apps view.
    	MobclickAgent.onEvent(mActivity, "onMoreShow");
    }

    /**
     * Uses op content only; returns -1 when the switch is off, op config is missing, or no ready
     * content exists.
     */
    public int showSplashInterstitial() {
        int ret = -1;
        if(!AdConfig.isSplashOn()){
        	Logger.debug(TAG, "splash switch is off!");
        	return ret;
        }
    	
        if(AdConfig.opConfig==null){
        	Logger.debug(TAG, "OP not ready");
        	return ret;
        }
        
        OpAdapter adapter=(OpAdapter) selectOpInterstial();
        if(adapter!=null){

            	if(adapter.isReady()){
            		mActivity.runOnUiThread(new ShowSplashTask(this,adapter));
            		ret=0;
            	}
            
        }
        
        return ret;
    }
    
    public boolean showVideoAd(
    		VideoPlayListener listener){
    	boolean ret=true;
    	// Returns false when no "vungle" entry exists; otherwise returns the result of showAd.
    	VungleAdapter adapter=(VungleAdapter) sInterstitialMap.get("vungle");
    	

    	if(adapter==null){
    		//can't play, 
    		ret=false;
    	}
    	else{
    		adapter.setVideoPlayListener(listener);

    		ret=adapter.showAd();
    	}

    	return ret;
    }
    public void switchQuitViewInUIThread()
    {
    	ToggleViewTask toggleViewTask=new ToggleViewTask(this);
    	mActivity.runOnUiThread(toggleViewTask);
    }
    
    public void viewAppInMarket(String pkgName) {
    	PackageStoreTask task=new PackageStoreTask(this,pkgName);
    	mActivity.runOnUiThread(task);
    }

}
