package org;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltevia.bubblecandy.BubbleCandy;
import com.zaltevia.bubblecandy.R;
import com.zaltevia.social.SocialPlugin;
import com.zaltevia.social.game.GamePlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GamePlayHelperTest {

	BubbleCandy act;
	GamePlayHelper play;

	@Before
	public void start() {
		act = Robolectric.buildActivity(BubbleCandy.class).setup().get();
		play = GameJavaHelper.sPlayHelper;
	}

	/**
	 * The native calls the shadow has logged so far, in call order.
	 */
	List<String> game() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameNative")) {
			calls.add(item.msg);
		}
		return calls;
	}

	Intent started() {
		// Consumes the next launch started for result; with none queued, reading .intent throws
		// NullPointerException.
		return shadowOf(act).getNextStartedActivityForResult().intent;
	}

	void answerSignIn(int result) {
		Intent request = started();
		assertEquals("com.google.android.gms.SIGN_IN", request.getAction());
		shadowOf(act).receiveResult(request, result, null);
	}

	void signIn() {
		GameJavaHelper.onPlayEvent(10, "", 0);
		answerSignIn(Activity.RESULT_OK);
	}

	@Test
	public void signIn10() {
		GameJavaHelper.onPlayEvent(10, "", 1);
		GameJavaHelper.onPlayEvent(10, "", 0);
		answerSignIn(Activity.RESULT_CANCELED);
		// A canceled account choice leaves only failures (result 1) in the log.
		assertEquals(Arrays.asList("onGameCall(0,1,0)", "onGameCall(0,1,0)"), game());
		signIn();
		// Index 2 follows the two failures; result 0 means the sign-in succeeded.
		assertEquals("onGameCall(0,0,0)", game().get(2));
		assertEquals("local_player", play.mplayer.id);
		assertNotNull(play.mPlayerList);
	}

	@Test
	public void signOut11ThenLeaderboard12SignsIn() {
		signIn();
		GameJavaHelper.onPlayEvent(11, "", 0);
		assertFalse(play.mPlugin.isSinedIn());
		// Sign-out is reported like a failed sign-in, with result 1.
		assertEquals(Arrays.asList("onGameCall(0,0,0)", "onGameCall(0,1,0)"), game());
		GameJavaHelper.onPlayEvent(12, "", 0);
		// Sign-out cleared the chosen account, so showing the leaderboard starts the account
		// choice again.
		assertEquals("com.google.android.gms.SIGN_IN", started().getAction());
	}

	@Test
	public void showLeaderboard12AndAll() {
		signIn();
		GameJavaHelper.onPlayEvent(12, "", 0);
		Intent shown = started();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", shown.getAction());
		assertEquals(act.getString(R.string.leaderboard_high_scores), shown.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
		play.mPlugin.showAllLeaderboards();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started().getAction());
	}

	@Test
	public void submitScore13ComesBack() {
		signIn();
		GameJavaHelper.onPlayEvent(13, "", 4321);
		// Event 16 reloads mPlayerList, which then holds the score that event 13 submitted.
		GameJavaHelper.onPlayEvent(16, "", 0);
		assertEquals("local_player", play.mPlayerList.get(0).id);
		assertEquals("4321", play.mPlayerList.get(0).score);
	}

	@Test
	public void reportEntries16AndReload() {
		signIn();
		List<GamePlayer> cached = Arrays.asList(new GamePlayer("p2", "Ann", null, "120"),
				new GamePlayer("local_player", "Me", "content://me", "90"));
		play.mPlayerList = cached;
		GameJavaHelper.onPlayEvent(16, "", 0);
		// A null icon is passed on as an empty string, and only local_player gets isSelf 1.
		assertEquals(Arrays.asList("onGameCall(0,0,0)", "onGameCallLeaderBoard(Ann,,120,p2,0)",
				"onGameCallLeaderBoard(Me,content://me,90,local_player,1)"), game());
		assertNotSame(cached, play.mPlayerList);
	}

	@Test
	public void socialPluginCloudAndCachedScores() throws Exception {
		signIn();
		SocialPlugin plugin = play.mPlugin;
		byte[] data = {1, 2, 3};
		plugin.save2Cloud(7, data);
		assertArrayEquals(data, plugin.loadFromCloud(7));
		byte[][] loaded = new byte[1][];
		plugin.loadFromCloud(7, bytes -> loaded[0] = bytes);
		assertArrayEquals(data, loaded[0]);
		plugin.submitScore("lb2", 42);
		List<GamePlayer> scores = plugin.loadPlayerCenteredScores("lb2", 2);
		assertNull(scores);
		// The first load comes back empty while scores load in the background; this polls up to
		// 100 × 20 ms = 2 s.
		for (int i = 0; i < 100 && scores == null; i++) {
			Thread.sleep(20);
			scores = plugin.loadPlayerCenteredScores("lb2", 2);
		}
		assertEquals("42", scores.get(0).score);
	}
}
