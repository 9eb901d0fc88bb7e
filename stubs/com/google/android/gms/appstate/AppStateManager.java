// Stand-in for Google Play services' AppStateManager: cloud save, the bytes last written for each state key, in memory.
// Each call needs a client built with AppStateManager.API.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;

public final class AppStateManager {
	public static final Api API = new Api("AppStateManager.API");
	public static final Scope SCOPE_APP_STATE = new Scope("https://www.googleapis.com/auth/appstate");
	/**
	 * Kept only in this process's memory; Play services syncs it to the cloud.
	 */
	static final Map<Integer, byte[]> states = new HashMap<>();

	public record StateResult(byte[] getLocalData) {
	}

	public static synchronized void update(GoogleApiClient client, int stateKey, byte[] data) {
		client.checkApi(API);
		states.put(stateKey, data);
	}

	public static synchronized PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
		client.checkApi(API);
		return new PendingResult<>(new StateResult(states.get(stateKey)));
	}
}
