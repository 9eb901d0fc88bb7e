package com.zaltevia.ad.event;

import android.net.Uri;

import com.library.net.http.HttpRequest;
import com.zaltevia.ad.util.AdNetworkUtil;
import com.zaltevia.ad.util.Logger;

/**
 * Reports an event to the operator's server: GET {SERVER_URL}/event?store=&event=&pkg=&self=
 */
public final class EventReporter {
	private static final String TAG = "EventReporter";

	public void report(int store, String event, String pkg, String selfPkg) {
		// Each string value is URI-encoded; store is a number. Example: event "install", pkg
		// "com.a" gives /event?store=0&event=install&pkg=com.a&self=...
		final String url = AdNetworkUtil.instance.serverUrl + "/event?store=" + store + "&event=" + Uri.encode(event)
				+ "&pkg=" + Uri.encode(pkg) + "&self=" + Uri.encode(selfPkg);
		// Runs on its own thread because Android rejects network I/O on the main thread. Failures
		// are only logged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpRequest request = HttpRequest.get(url);
					Logger.info(TAG, url + ": " + request.code());
					request.body(); // reads the answer to its end, which closes it
				} catch (HttpRequest.HttpRequestException e) {
					Logger.error(TAG, e.getMessage());
				}
			}
		}).start();
	}
}
