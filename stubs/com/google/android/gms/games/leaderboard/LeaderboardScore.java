// Stand-in for Google Play games services' LeaderboardScore: a player's score on a leaderboard.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public record LeaderboardScore(Player getScoreHolder, long getRawScore) {

	public String getDisplayScore() {
		return String.valueOf(getRawScore);
	}
}
