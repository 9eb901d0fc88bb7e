/*
 * Writes to Android's log. Debug messages appear only while debugEnabled is true; info and error
 * messages always do. error passes its message through String.valueOf, so a null message is logged
 * as null.
 */
package com.zaltevia.ad.util;

import android.util.Log;

public final class Logger {
	private static final String TAG = "AdPlugin";
	public static boolean debugEnabled = false;

	public static void debug(String tag, String msg) {
		if (debugEnabled) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
