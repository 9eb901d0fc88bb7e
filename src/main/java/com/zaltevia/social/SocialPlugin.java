/*
 * Forwards game-service calls (sign-in, leaderboards, scores and cloud saves) to a delegate chosen
 * by a network constant at construction. Only GOOGLE creates a delegate, and methods that exist
 * only on GoogleGameService are reached through instanceof checks, which make them no-ops or
 * return null otherwise. Player-centered score lists are served from a synchronized cache that a
 * background PlayerScoresLoader refreshes on each call. Construction also turns logging on when a
 * marker file exists on external storage, and it then logs the plugin version and the Play
 * services metadata.
 */
package com.zaltevia.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.zaltevia.social.log.Logger;
import com.zaltevia.social.game.GamePlayer;
import com.zaltevia.social.game.GameService;
import com.zaltevia.social.game.ResultCallback;
import com.zaltevia.social.game.SignInListener;
import com.zaltevia.social.game.google.GoogleGameService;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Facade to access the social network plugin.
 */
public class SocialPlugin implements GameService {

    /**
     * These selectors feed the constructor's switch; FACEBOOK and AMAZON are accepted but assign
     * no delegate.
     */
    public final static int GOOGLE = 0;
    public final static int FACEBOOK = 1;
    public final static int AMAZON = 2;

    /**
     * Set only in the constructor and null unless the network is GOOGLE; PlayerScoresLoader
     * threads also read it.
     */
    GameService delegate;
    /**
     * Keyed by leaderboard id followed by span; PlayerScoresLoader threads write it while
     * loadPlayerCenteredScores reads it, which is why the map is synchronized.
     */
    Map<String, List<GamePlayer>> scoreCache;

    /**
     * Defaults the listener to null and, through the next constructor, purchases to false.
     */
    public SocialPlugin(Activity activity, int socialNetwork ) {
        this( activity, socialNetwork, null );
    }

    public SocialPlugin( Activity activity ,
                         int socialNetwork ,
                         SignInListener listener) {

        this( activity, socialNetwork, listener, false );
    }

    public SocialPlugin( Activity activity ,
                         int socialNetwork ,
                         SignInListener listener,
                         boolean purchases)
    {
        // Sets the shared Logger.enabled flag from the marker-file check and builds the diagnostic
        // message only when that flag is true.
        if( Logger.enabled = isLogSwitchOn(activity)) {
            StringBuffer buff = new StringBuffer();
            buff.append("SocialPlugin version:").append("0.2.2");
            try {
                ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                        activity.getPackageName(), PackageManager.GET_META_DATA);

                // A missing key appends "null" for the two string ids and 0 for the GMS version.
                buff.append("\r\n    Play Games App ID:").append(info.metaData.getString("com.google.android.gms.games.APP_ID"));
                buff.append("\r\n    Play AppState App ID:").append(info.metaData.getString("com.google.android.gms.appstate.APP_ID"));
                buff.append("\r\n    Play GMS version:").append(info.metaData.getInt("com.google.android.gms.version"));
                Logger.log( buff.toString() );

            } catch (PackageManager.NameNotFoundException e) {
                // A failed package lookup is only logged; construction continues.
                Logger.logWithTag("SocialPlugin", e.getMessage());
            }
        }


        // Created before the switch, so the cache exists even when no delegate is assigned.
        scoreCache = Collections.synchronizedMap(new HashMap<>());
        // Any value other than GOOGLE, including FACEBOOK and AMAZON, leaves delegate null.
        switch( socialNetwork ) {
            case GOOGLE :
                delegate = new GoogleGameService(activity, listener, purchases);
                break;
            case FACEBOOK :
                break;
            case AMAZON :
                break;
        }
    }

    /**
     * Checks whether the LOGS file exist to get debug information from social network.
     * @param cont context of the caller
     * @return boolean
     */
    public static boolean isLogSwitchOn(Context cont) {
        // The switch is the file cos.play at the root of external storage; the first path that
        // exists returns true.
        String ls[] = new String[] {
                Environment.getExternalStorageDirectory() + File.separator + "cos.play"
        };
        for( String s : ls ) {
            File file = new File(s);
            if(file.exists()) return true;
        }
        return false;
    }


    @Override
    public GamePlayer getCurrentPlayer() {
        return delegate.getCurrentPlayer();
    }

    @Override
    public boolean isAvailable() {
        return delegate.isAvailable();
    }

    @Override
    public boolean isSinedIn() {
        return delegate.isSinedIn();
    }

    /**
     * Asynchronous form: the callback goes to the Google delegate; with any other delegate nothing
     * is called, so this method never invokes the callback.
     */
    public void loadFromCloud(int key,  ResultCallback<byte[]> callback) {
        if (delegate instanceof GoogleGameService) {
            ((GoogleGameService) delegate).loadFromCloudAsync( key, callback );
        }
    }

    public byte[] loadFromCloud( int key ) {
        // Synchronous form; returns null when the delegate is not a GoogleGameService.
        return ((delegate instanceof GoogleGameService) ? ((GoogleGameService) delegate).loadFromCloud( key ) : null);
    }

    @Override
    public List<GamePlayer> loadPlayerCenteredScores(String leaderboardId, int span) {
        // The key is the id with the span appended as text; for example, "hs" with span 2 gives
        // "hs2".
        String key = leaderboardId + span;
        // The cache is read before the refresh starts, so the first call for a key returns null
        // and later calls return the list stored by the most recently finished loader.
        List<GamePlayer> cached = scoreCache.get(key);
        // Each call starts a new thread, even while a loader for the same key is still running.
        new Thread( new PlayerScoresLoader(this, leaderboardId, span ,key)).start();
        return cached;
    }

    @Override
    public void loadPlayerCenteredScores( String leaderboardId,
                                          int span,
                                          ResultCallback<List<GamePlayer>> callback)
    {
        // The callback form skips the cache and goes straight to the delegate.
        delegate.loadPlayerCenteredScores( leaderboardId, span, callback );
    }


    /**
     * Only the request and response codes are passed on; the intent is not forwarded.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if( delegate instanceof GoogleGameService ) {
            ((GoogleGameService) delegate).onActivityResult(requestCode,responseCode);
        }
    }

    /**
     * Pause and resume do nothing; only start and stop reach the Google delegate.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
        if( delegate instanceof GoogleGameService ) {
            ((GoogleGameService) delegate).onStart();
        }
    }

    public void onStop() {
        if( delegate instanceof GoogleGameService ) {
            ((GoogleGameService) delegate).onStop();
        }
    }

    /**
     * Saves under the integer key only with a Google delegate; otherwise the bytes are not stored
     * anywhere.
     */
    public void save2Cloud( int key, byte[] buff ) {
        if (delegate instanceof GoogleGameService) {
            ((GoogleGameService) delegate).saveToCloud( key, buff );
        }
    }

    @Override
    public void showAllLeaderboards() {
        // Like the other plain forwarders, this uses delegate without a type check, so it requires
        // the GOOGLE network.
        delegate.showAllLeaderboards();
    }

    @Override
    public void showLeaderboard( String id) {
        delegate.showLeaderboard( id );
    }

    @Override
    public void signIn() {
        delegate.signIn();
    }

    @Override
    public void signOut() {
        delegate.signOut();
    }

    @Override
    public void submitScore(String leaderboardId, long score) {
        delegate.submitScore( leaderboardId, score );
    }
}
