/*
 * Runs on its own thread to fetch player-centered scores from the owner's delegate and store them
 * in the owner's scoreCache under the given key, where a later call with the same key finds them.
 */
package com.zaltevia.social;

/* Helper class to load in thread
 */

final class PlayerScoresLoader implements Runnable
{
    final SocialPlugin owner;
    final String leaderboardId;
    final int span;
    final String key;

    PlayerScoresLoader( SocialPlugin owner,
                          String leaderboardId,
                          int span,
                          String key )
    {
        this.owner = owner;
        this.leaderboardId = leaderboardId;
        this.span = span;
        this.key = key;
    }

    @Override
    public final void run()
    {
        owner.scoreCache.put( key, owner.delegate.loadPlayerCenteredScores( leaderboardId, span ) );
    }
}
