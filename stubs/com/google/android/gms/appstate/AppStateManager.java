// Stand-in for Google Play services' AppStateManager: cloud save, the bytes last written for each state key, in memory.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;

public final class AppStateManager {
	static final Map<Integer, byte[]> states = new HashMap<>();

	public record StateResult(byte[] getLocalData) {
	}

	public static synchronized void update(GoogleApiClient client, int stateKey, byte[] data) {
		states.put(stateKey, data);
	}

	public static synchronized PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
		return new PendingResult<>(new StateResult(states.get(stateKey)));
	}
}
