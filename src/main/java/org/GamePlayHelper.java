/*
 * Wraps a SocialPlugin made with SocialPlugin.GOOGLE for sign-in, showing the leaderboard,
 * submitting scores and reading scores. It reports back through two native methods. Sign-in
 * outcomes reach onGameCall with result 0 for signed in and 1 for failed or signed out. A
 * successful sign-in also records the current player and starts an asynchronous load of
 * player-centred high scores into mPlayerList. onGameEvent acts only while the plugin is
 * available. Event 16 reports the list cached earlier while it asks for a fresh one, so each
 * report lags one load behind.
 */
package org;

import android.content.Intent;
import android.util.Log;

import com.zaltevia.bubblecandy.R;
import com.zaltevia.social.SocialPlugin;
import com.zaltevia.social.game.GamePlayer;
import com.zaltevia.social.game.ResultCallback;
import com.zaltevia.social.game.SignInListener;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GamePlayHelper {
	
	protected SocialPlugin mPlugin ;
	protected Cocos2dxActivity	mainAct;
	protected GamePlayer mplayer;
	protected List<GamePlayer> mPlayerList;
	
	public GamePlayHelper(Cocos2dxActivity act){		
		mainAct = act;
		mPlugin = new SocialPlugin(act,SocialPlugin.GOOGLE,new SignInListener() {
			
			@Override
			public void onSignInSucceeded() {
				// Records the player first, because event 16 compares each cached entry's id with
				// mplayer.id.
				mplayer = mPlugin.getCurrentPlayer();
				
				onGameCall(0,0,0);
				mPlugin.loadPlayerCenteredScores(mainAct.getString(R.string.leaderboard_high_scores), 5, new ResultCallback<List<GamePlayer>>() {
					
					@Override
					public void onResult(List<GamePlayer> players) {
						// A null result keeps the previously cached list.
						if(players != null){
							Log.e("GamePlayHelper", "loadPlayerCenteredScores arg0:"+players);
							mPlayerList = players;
						}
					}
				});
			}
			
			@Override
			public void onSignInFailed() {
				onGameCall(0,1,0);
			}
		},false);
	}
	public void onGameEvent(int eid, String key, int val){
		Log.e("GamePlayHelper","onGameEvent eid:"+eid+" key:"+key+" val:"+val);
		if(mPlugin.isAvailable()){
			switch(eid){
			case 10: // sign in
					if(!mPlugin.isSinedIn()){
						// A val of 0 starts interactive sign-in, and its outcome arrives through
						// the listener. Any other val reports failure at once without prompting.
						if(val == 0){
							mPlugin.signIn();
						}else{
							onGameCall(0,1,0);
						}
					}else{
						onGameCall(0,0,0);
					}
				break;
			case 11: // sign out
				if(mPlugin.isSinedIn()){
					mPlugin.signOut();
				}
				// Reports result 1 whether or not a session existed, so the game sees a signed-out
				// state after this event.
				onGameCall(0,1,0);
				break;
			case 12: // show leaderboard
				if(mPlugin.isSinedIn()){
					mPlugin.showLeaderboard(mainAct.getString(R.string.leaderboard_high_scores));
				}else{
					// When signed out, this asks for sign-in instead, and nothing in this file
					// shows the leaderboard after that sign-in succeeds.
					mPlugin.signIn();
				}
				break;
			case 13: // submit score
				if(mPlugin.isSinedIn()){
					// A score sent while signed out is dropped without any report.
					mPlugin.submitScore(mainAct.getString(R.string.leaderboard_high_scores), val);
				}
				break;
			case 16: // report cached leaderboard entries and refresh them
				if(mPlugin.isSinedIn()){
					// Takes the current cache before the reload starts, so the loop below reports
					// the old list even if the callback replaces mPlayerList.
					final List<GamePlayer> gplst = mPlayerList;
					mPlugin.loadPlayerCenteredScores(mainAct.getString(R.string.leaderboard_high_scores), 5, new ResultCallback<List<GamePlayer>>() {
						
						@Override
						public void onResult(List<GamePlayer> players) {
							if(players != null){
								Log.e("GamePlayHelper", "loadPlayerCenteredScores arg0:"+players);
								mPlayerList = players;
							}
						}
					});
					if(gplst != null){
					for(int i=0;i<gplst.size();i++){
						Log.e("name = ", gplst.get(i).getNickName());
						if(gplst.get(i).iconUri != null)
						Log.e("iconurl = ", gplst.get(i).iconUri);
						if(gplst.get(i).score != null)
						Log.e("score = ", gplst.get(i).score);
						String name = gplst.get(i).getNickName();
						String iconurl = gplst.get(i).iconUri;
						String playerId = gplst.get(i).id;
						String score = gplst.get(i).score;
						// A null icon URI becomes an empty string before the native call, while
						// score and id pass through as they are.
						if(iconurl == null)
							iconurl = "";
						Log.e("player id = ", mplayer.id);
						Log.e("glist id = ", gplst.get(i).id);
						// isSelf is 1 for the entry whose id matches the signed-in player and 0
						// otherwise. For example, with three cached entries where the second is
						// the player, the calls get 0, 1, 0.
						if(gplst.get(i).id.equals(mplayer.id)){
							Log.e("this ","is my self");
							onGameCallLeaderBoard(name, iconurl, score, playerId, 1);
						}else{
							Log.e("this not","is my self");
							onGameCallLeaderBoard(name, iconurl, score, playerId, 0);
						}
					}
					}
				}
				break;
				default:
					break;
			}
		}
	}
	protected void pushScore(String str, int val){
		
	}
	protected void pushAchievement(String aid){
	}
	protected void onStart(){

		mPlugin.onStart();
	}
	protected void onStop(){
		mPlugin.onStop();
	}
	protected void onActivityResult(int request, int response, Intent data){
		mPlugin.onActivityResult(request, response, data);
	}


	protected void showTipDialog(){

	}
	/**
	 * Implemented natively. Every call in this file passes iid 0 and state 0, so only result
	 * carries information.
	 */
	static public native void onGameCall(int iid,int result,int state);
	static public native void onGameCallLeaderBoard(String name, String iconUrl, String score, String playerId, int isSelf);
}
