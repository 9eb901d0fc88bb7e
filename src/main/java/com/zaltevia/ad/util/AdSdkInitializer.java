/*
 * Caches installed package names so the plugin can skip apps already on the device. init rebuilds
 * the set from the package manager and onPackageAdded adds to it. Nothing removes an uninstalled
 * package until the next init.
 */
package com.zaltevia.ad.util;

import android.app.Activity;
import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the installed packages, so that installed apps are not promoted.
 */
public final class AdSdkInitializer {
	private static final Set<String> installed = new HashSet<String>();

	public static void init(Activity activity) {
		installed.clear();
		for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
			installed.add(info.packageName);
		}
	}

	public static boolean isInstalled(String pkg) {
		return installed.contains(pkg);
	}

	public static void onPackageAdded(String pkg) {
		installed.add(pkg);
	}
}
