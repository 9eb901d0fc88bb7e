/*
 * Turns integer event ids from the game into ad-plugin calls or outside intents, and passes
 * activity lifecycle callbacks to one AdPlugin made in the constructor. Ids 0 and 2 to 4 show
 * interstitials, 5 switches the quit view, 10 and 11 share and rate, and 12 to 14 open a link from
 * a string resource. Any other id is only logged. Every id is logged on entry and again after the
 * switch.
 */
package org;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zaltevia.ad.AdPlugin;
import com.zaltevia.bubblecandy.R;

public class GameAdHelper {
	
	public AdPlugin sAdPlugin;
	public Activity mainAct;
	
	public int pauseCount = 0;
	public int levelPassCount = 0;
	public int levelFailCount = 0;
	
	public GameAdHelper(Activity act){
		sAdPlugin = new AdPlugin(act);
		mainAct = act;
	}
	public void onAdEvent(int eid){
		Log.e("GameAdHelper", " onAdEvent:"+eid);
		switch(eid){
		case 0:
			// Id 0 uses the splash interstitial; ids 2 to 4 pass a placement label to the same
			// interstitial call.
			sAdPlugin.showSplashInterstitial();
			break;
		case 2:
			sAdPlugin.showInterstitial("pause");
			break;
		case 3:
			sAdPlugin.showInterstitial("levelPass");
			break;
		case 4:
			sAdPlugin.showInterstitial("levelFail");
			break;
		case 5:
			sAdPlugin.switchQuitViewInUIThread();
			break;
		case 10:
			// The app_name string resource is the only data handed to the share call.
			sAdPlugin.share(mainAct.getString(R.string.app_name));
			break;
		case 11:
			sAdPlugin.rate();
			break;
		case 12:
		{
			 // The URI comes from a string resource. If no installed app handles ACTION_VIEW for
			 // it, the exception is caught so the game keeps running.
			 Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
					 Uri.parse(mainAct.getString(R.string.facebook)));
			 try{
			 mainAct.startActivity(browserIntent);
			 }catch(ActivityNotFoundException e){
				// no app can open the link
			 }
		}
			break;
		case 13:
		{
			 Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
					 Uri.parse(mainAct.getString(R.string.twitter)));
			 try{
			 mainAct.startActivity(browserIntent);
			 }catch(ActivityNotFoundException e){
				// no app can open the link
			 }
		}
			break;
		case 14:
		{
			 Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
					 Uri.parse(mainAct.getString(R.string.googlePlus)));
			 try{
			 mainAct.startActivity(browserIntent);
			 }catch(ActivityNotFoundException e){
				// no app can open the link
			 }
		}
			break;
		default:
			break;
		}
		Log.e("GameAdHelper", eid+" over");
	}
	public void onStart(){
		sAdPlugin.onStart();
	}
	public void onResume(){
		sAdPlugin.onResume();
	}
	public void onPause(){
		sAdPlugin.onPause();
	}
	public void onStop(){
		sAdPlugin.onStop();
	}
	public void onDestroy(){
		sAdPlugin.onDestroy();
	}
	public boolean onBackPressed(){
		// The plugin's result goes straight back to the activity, which can use it to tell whether
		// the plugin handled the back press.
		return sAdPlugin.onBackPressed();
	}

}
