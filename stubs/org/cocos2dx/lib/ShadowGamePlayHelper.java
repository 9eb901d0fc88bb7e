// Stand-in for the game's native (C++) side of GamePlayHelper: a Robolectric shadow that logs each call under tag "GameNative".
package org.cocos2dx.lib;

import android.util.Log;

import org.GamePlayHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GamePlayHelper.class)
public class ShadowGamePlayHelper {

	@Implementation
	protected static void onGameCall(int iid, int result, int state) {
		Log.i("GameNative", "onGameCall(" + iid + "," + result + "," + state + ")");
	}

	@Implementation
	protected static void onGameCallLeaderBoard(String name, String iconUrl, String score, String playerId, int isSelf) {
		Log.i("GameNative", "onGameCallLeaderBoard(" + name + "," + iconUrl + "," + score + "," + playerId + "," + isSelf + ")");
	}
}
