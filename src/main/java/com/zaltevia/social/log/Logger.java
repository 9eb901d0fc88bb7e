/*
 * Debug logging for the social plugin; it stays silent until enabled is set true.
 */
package com.zaltevia.social.log;

import android.util.Log;

public class Logger {

    public static boolean enabled;

    public static void log(String msg) {
        logWithTag("SocialPlugin", msg);
    }

    public static void logWithTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
