/*
 * Gives static entry points over one ad helper and one play helper. The constructor must run
 * first, because it fills the static fields that onPlayEvent and onAdEvent use. The instance
 * lifecycle methods pass calls on: start and stop reach both helpers, resume, pause, destroy and
 * back press reach only the ad helper, and activity results reach only the play helper.
 */
package org;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameJavaHelper {
	
	static public Activity mainAct;
	
	static public GameAdHelper sAdHelper;
	static public GamePlayHelper sPlayHelper;
	public GameJavaHelper(Cocos2dxActivity act){
		sAdHelper = new GameAdHelper(act);
		sPlayHelper = new GamePlayHelper(act);
		mainAct = act;
	}
	
	static public void onPlayEvent(int eid, String str, int val){
		sPlayHelper.onGameEvent(eid, str, val);
	}
	static public void onAdEvent(int eid){
		sAdHelper.onAdEvent(eid);
	}
	static public void onIAPEvent(int eid, String str, int val){
	}
	public void onStart(){
		sAdHelper.onStart();
		sPlayHelper.onStart();
	}
	public void onResume(){
		sAdHelper.onResume();
	}
	public void onPause(){
		sAdHelper.onPause();
	}
	public void onStop(){
		sAdHelper.onStop();
		sPlayHelper.onStop();
	}
	public void onDestroy(){
		sAdHelper.onDestroy();
	}
	public void onActivityResult(int request, int response, Intent data){
		sPlayHelper.onActivityResult(request, response, data);
	}
	public boolean onBackPressed(){
		return sAdHelper.onBackPressed();
	}

}
