/*
 * Holds the plugin's application context and the operator server address read from the manifest.
 * Downloaded files such as more apps icons are kept in files/ad, named by an MD5 of their URL.
 * init must run before any path or download method, since those read the static instance. Each
 * download runs on its own thread, writes to a temporary file and moves it into place only when
 * the copy is complete.
 */
package com.zaltevia.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.library.net.http.HttpRequest;
import com.zaltevia.ad.json.OpConfig;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The ad operator's server address (manifest meta-data com.zaltevia.ad.SERVER_URL) and the creatives kept on disk.
 */
public final class AdNetworkUtil {
	private static final String TAG = "AdNetworkUtil";
	public static AdNetworkUtil instance;

	public final Context context;
	public final String serverUrl;
	final File cacheDir;

	private AdNetworkUtil(Context context, String serverUrl) {
		this.context = context;
		this.serverUrl = serverUrl;
		this.cacheDir = new File(context.getFilesDir(), "ad");
		cacheDir.mkdirs();
	}

	public static void init(Context context) {
		String serverUrl = null;
		try {
			serverUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.zaltevia.ad.SERVER_URL");
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, e.getMessage());
		}
		// Keeps the application context rather than the given one, so the instance outlives
		// activities; serverUrl stays null when the package lookup failed.
		instance = new AdNetworkUtil(context.getApplicationContext(), serverUrl);
	}

	/**
	 * Debug logs are on when the switch file cos.play is on the external storage.
	 */
	public static boolean isDebugMode() {
		return new File(Environment.getExternalStorageDirectory(), "cos.play").exists();
	}

	/**
	 * Fetches the icons of the more apps page.
	 */
	public static void applyOpConfig(OpConfig opConfig) {
		// Icons that are null are dropped by download's null check.
		if (opConfig.more != null) {
			for (OpConfig.App app : opConfig.more) {
				preload(app.icon);
			}
		}
	}

	public static String hashKey(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
			// %032x pads to 32 hex digits, so a digest that starts with zero bytes keeps its full
			// length; signum 1 keeps the BigInteger positive. key.getBytes uses the platform
			// default charset.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(key.hashCode());
		}
	}

	public static String getLocalPath(String url) {
		return new File(instance.cacheDir, hashKey(url)).getPath();
	}

	public static void preload(String url) {
		download(url, false);
	}

	/**
	 * Fetches url into its local path in the background, unless it is there already and force is false.
	 */
	public static void download(final String url, final boolean force) {
		if (url == null) {
			return;
		}
		final File file = new File(getLocalPath(url));
		if (file.exists() && !force) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The thread id suffix gives each download its own temporary file, so two threads
				// fetching the same URL never write into one file, and the final name appears only
				// after a complete copy.
				File part = new File(file.getPath() + "." + Thread.currentThread().getId());
				try {
					HttpRequest request = HttpRequest.get(url);
					if (request.code() == 200) {
						request.receive(part);
						if (part.renameTo(file)) {
							return;
						}
					}
				} catch (HttpRequest.HttpRequestException e) {
					Logger.error(TAG, e.getMessage());
				}
				// Reached on a non-200 status, a failed copy or a failed rename. The partial file
				// is removed, so a later download call tries again.
				part.delete();
			}
		}).start();
	}
}
