// Stand-in for Google Play games services' Games: a fixed local player, each player's best submitted score per
// leaderboard (in memory) given back best first, the leaderboard screens' intents, sign-out. Each call needs a
// client built with Games.API.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {
	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

	public static void signOut(GoogleApiClient client) {
		client.checkApi(API);
		client.getContext().getSharedPreferences("gms", 0).edit().remove("account").commit();
	}

	public static final class Players {
		static final Player LOCAL = new Player("local_player", "Player", null);

		public static Player getCurrentPlayer(GoogleApiClient client) {
			client.checkApi(API);
			return LOCAL;
		}
	}

	static final Map<String, Map<String, LeaderboardScore>> boards = new HashMap<>();

	public static final Leaderboards Leaderboards = new Leaderboards() {

		@Override
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			synchronized (boards) {
				Map<String, LeaderboardScore> board = boards.computeIfAbsent(leaderboardId, id -> new HashMap<>());
				Player me = Players.getCurrentPlayer(client);
				// A higher score always wins here; real leaderboards may rank lower scores first.
				if (!board.containsKey(me.getPlayerId()) || board.get(me.getPlayerId()).getRawScore() < score) {
					board.put(me.getPlayerId(), new LeaderboardScore(me, score));
				}
			}
		}

		@Override
		public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int maxResults) {
			client.checkApi(API);
			synchronized (boards) {
				// Span is ignored: this gives the top scores, not the ones around the player as
				// Play games does.
				List<LeaderboardScore> scores = new ArrayList<>(boards.getOrDefault(leaderboardId, new HashMap<>()).values());
				scores.sort((a, b) -> Long.compare(b.getRawScore(), a.getRawScore()));
				return new PendingResult<>(new LoadScoresResult(new LeaderboardScoreBuffer(scores.subList(0, Math.min(maxResults, scores.size())))));
			}
		}

		@Override
		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			client.checkApi(API);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
		}

		@Override
		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			client.checkApi(API);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	};
}
