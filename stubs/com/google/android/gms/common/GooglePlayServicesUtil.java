// Stand-in for Google Play services' GooglePlayServicesUtil: services are there when the app declares com.google.android.gms.version.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return meta != null && meta.containsKey("com.google.android.gms.version") ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_INVALID;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_INVALID;
		}
	}
}
