/*
 * Contract a game service implements: sign-in state, the current player, score submission and
 * leaderboards. Player-centered scores come either at once as a list or later through a
 * ResultCallback.
 */
package com.zaltevia.social.game;

import java.util.List;

/**
 * What a social network offers the game: sign-in and leaderboards.
 */
public interface GameService {

    GamePlayer getCurrentPlayer();

    boolean isAvailable();

    boolean isSinedIn();

    List<GamePlayer> loadPlayerCenteredScores(String leaderboardId, int span);

    void loadPlayerCenteredScores(String leaderboardId, int span, ResultCallback<List<GamePlayer>> callback);

    void showAllLeaderboards();

    void showLeaderboard(String id);

    void signIn();

    void signOut();

    void submitScore(String leaderboardId, long score);
}
