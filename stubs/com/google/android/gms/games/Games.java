// Stand-in for Google Play games services' Games: a fixed local player, each player's best submitted score per
// leaderboard (in memory) given back best first, the leaderboard screens' intents, sign-out.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {

	public static void signOut(GoogleApiClient client) {
		client.getContext().getSharedPreferences("gms", 0).edit().remove("account").commit();
	}

	public static final class Players {
		static final Player LOCAL = new Player("local_player", "Player", null);

		public static Player getCurrentPlayer(GoogleApiClient client) {
			return LOCAL;
		}
	}

	public static final class Leaderboards {
		static final Map<String, Map<String, LeaderboardScore>> boards = new HashMap<>();

		public record LoadScoresResult(List<LeaderboardScore> getScores) {
		}

		public static synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Map<String, LeaderboardScore> board = boards.computeIfAbsent(leaderboardId, id -> new HashMap<>());
			Player me = Players.getCurrentPlayer(client);
			if (!board.containsKey(me.getPlayerId()) || board.get(me.getPlayerId()).getRawScore() < score) {
				board.put(me.getPlayerId(), new LeaderboardScore(me, score));
			}
		}

		public static synchronized PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int maxResults) {
			List<LeaderboardScore> scores = new ArrayList<>(boards.getOrDefault(leaderboardId, new HashMap<>()).values());
			scores.sort((a, b) -> Long.compare(b.getRawScore(), a.getRawScore()));
			return new PendingResult<>(new LoadScoresResult(scores.subList(0, Math.min(maxResults, scores.size()))));
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
