// Stand-in for Google Play services' GoogleApiClient: connects once the player chose an account on this install (app
// preferences); till then fails with SIGN_IN_REQUIRED. A connect after its resolution started (not dropped by disconnect) = chosen.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Set;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		final Context context;
		final ConnectionCallbacks callbacks;
		final OnConnectionFailedListener failedListener;
		final Set<Api> apis = new HashSet<>();

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		// the stand-in's account grants every scope
		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	private final Builder builder;
	private boolean connected;

	GoogleApiClient(Builder builder) {
		this.builder = builder;
	}

	public Context getContext() {
		return builder.context;
	}

	// a service's calls refuse a client built without its API
	public void checkApi(Api api) {
		if (!builder.apis.contains(api)) {
			throw new IllegalStateException("GoogleApiClient was built without " + api.name());
		}
	}

	public void connect() {
		SharedPreferences prefs = builder.context.getSharedPreferences("gms", 0);
		if (prefs.getBoolean("resolving", false)) {
			prefs.edit().remove("resolving").putBoolean("account", true).commit();
		}
		connected = prefs.getBoolean("account", false);
		if (connected) {
			// Calls back before connect() returns; the real client connects asynchronously.
			builder.callbacks.onConnected(null);
		} else {
			builder.failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
		}
	}

	public void disconnect() {
		connected = false;
		builder.context.getSharedPreferences("gms", 0).edit().remove("resolving").commit();
	}

	public boolean isConnected() {
		return connected;
	}
}
