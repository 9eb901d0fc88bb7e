// Stand-in for Google Play services' PendingResult: the stand-in's answers are ready when asked for.
package com.google.android.gms.common.api;

public record PendingResult<R>(R await) {

	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(await);
	}
}
