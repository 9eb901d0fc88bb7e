package com.zaltevia.social.game.google;

import android.app.Activity;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.zaltevia.social.game.GamePlayer;
import com.zaltevia.social.game.GameService;
import com.zaltevia.social.game.ResultCallback;
import com.zaltevia.social.game.SignInListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Game service on Google Play games services: sign-in, leaderboards and cloud save.
 */
public class GoogleGameService implements GameService,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the sign-in resolution. onActivityResult ignores every other code.
     */
    static final int RC_SIGN_IN = 9001;
    /**
     * Upper bound on the scores one leaderboard load returns.
     */
    static final int MAX_RESULTS = 25;

    final Activity activity;
    final SignInListener listener;
    final boolean purchases;
    final GoogleApiClient client;
    /**
     * True only between signIn and its outcome. While it is false, a failed connect, such as the
     * one onStart makes, reports nothing.
     */
    boolean signingIn;

    public GoogleGameService(Activity activity, SignInListener listener, boolean purchases) {
        this.activity = activity;
        this.listener = listener;
        this.purchases = purchases;
        client = new GoogleApiClient.Builder(activity, this, this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addApi(AppStateManager.API).addScope(AppStateManager.SCOPE_APP_STATE)
                .build();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Every successful connect reports success, including the one onStart makes.
        signingIn = false;
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (!signingIn) {
            return;
        }
        // Starts the sign-in UI. Its outcome returns through onActivityResult with RC_SIGN_IN.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                signingIn = false;
                listener.onSignInFailed();
            }
        } else {
            signingIn = false;
            listener.onSignInFailed();
        }
    }

    /**
     * Must be called from the host activity's onActivityResult. On RESULT_OK the connect is tried
     * again and ends in onConnected or onConnectionFailed.
     */
    public void onActivityResult(int requestCode, int responseCode) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        if (responseCode == Activity.RESULT_OK) {
            client.connect();
        } else {
            signingIn = false;
            client.disconnect();
            listener.onSignInFailed();
        }
    }

    /**
     * Call from the activity's onStart; onStop is its counterpart.
     */
    public void onStart() {
        client.connect();
    }

    public void onStop() {
        client.disconnect();
    }

    @Override
    public GamePlayer getCurrentPlayer() {
        // Needs a connected client.
        return toGamePlayer(Games.Players.getCurrentPlayer(client), null);
    }

    @Override
    public boolean isAvailable() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    @Override
    public boolean isSinedIn() {
        return client.isConnected();
    }

    @Override
    public List<GamePlayer> loadPlayerCenteredScores(String leaderboardId, int span) {
        // await blocks until the scores arrive, so this must not run on the main thread.
        return toGamePlayers(Games.Leaderboards.loadPlayerCenteredScores(client, leaderboardId, span, MAX_RESULTS).await());
    }

    @Override
    public void loadPlayerCenteredScores(String leaderboardId, int span, ResultCallback<List<GamePlayer>> callback) {
        Games.Leaderboards.loadPlayerCenteredScores(client, leaderboardId, span, MAX_RESULTS)
                .setResultCallback(result -> callback.onResult(toGamePlayers(result)));
    }

    public byte[] loadFromCloud(int key) {
        // Blocks like the synchronous score load above.
        return AppStateManager.load(client, key).await().getLocalData();
    }

    public void loadFromCloudAsync(int key, ResultCallback<byte[]> callback) {
        AppStateManager.load(client, key).setResultCallback(result -> callback.onResult(result.getLocalData()));
    }

    public void saveToCloud(int key, byte[] data) {
        // The result is not waited for, so the write is not confirmed.
        AppStateManager.update(client, key, data);
    }

    @Override
    public void showAllLeaderboards() {
        // Request code 0 never matches RC_SIGN_IN, so the result of this screen is ignored.
        activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(client), 0);
    }

    @Override
    public void showLeaderboard(String id) {
        activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(client, id), 0);
    }

    @Override
    public void signIn() {
        signingIn = true;
        client.connect();
    }

    @Override
    public void signOut() {
        // Signs out of Games while the client is still connected, then disconnects.
        Games.signOut(client);
        client.disconnect();
    }

    @Override
    public void submitScore(String leaderboardId, long score) {
        Games.Leaderboards.submitScore(client, leaderboardId, score);
    }

    static List<GamePlayer> toGamePlayers(Leaderboards.LoadScoresResult result) {
        List<GamePlayer> players = new ArrayList<>();
        for (LeaderboardScore score : result.getScores()) {
            players.add(toGamePlayer(score.getScoreHolder(), score.getDisplayScore()));
        }
        // The score buffer is released after copying. The GamePlayer values are built from
        // strings, so they remain usable afterwards.
        result.getScores().release();
        return players;
    }

    static GamePlayer toGamePlayer(Player player, String score) {
        Uri icon = player.getIconImageUri();
        // A player without an icon gets a null icon string.
        return new GamePlayer(player.getPlayerId(), player.getDisplayName(), icon == null ? null : icon.toString(), score);
    }
}
