// Stand-in for Google Play games services' Leaderboards: the leaderboard calls, answered by Games.Leaderboards.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Leaderboards {

	record LoadScoresResult(LeaderboardScoreBuffer getScores) {
	}

	void submitScore(GoogleApiClient client, String leaderboardId, long score);

	PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int maxResults);

	Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId);

	Intent getAllLeaderboardsIntent(GoogleApiClient client);
}
