package com.zaltevia.ad.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.zaltevia.ad.AdPluginReceiver;
import com.google.gson.Gson;

/**
 * Local push: the notification that opens the app, and the alarm for the next one.
 */
public final class PushScheduler {
	private static final long DAY = 24 * 60 * 60 * 1000L;

	public static void push(Context ctx, PushItem item) {
		Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		notify(ctx, 0, item.title, item.text, PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	static void notify(Context ctx, int id, String title, String text, PendingIntent contentIntent) {
		Notification notification = new Notification.Builder(ctx)
				.setSmallIcon(ctx.getApplicationInfo().icon)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	/**
	 * Keeps the item and the interval for AdPluginReceiver and sets the PUSH_ACTION alarm days on.
	 */
	public static void schedule(Context ctx, PushItem item, int days) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit()
				.putString("com.cosplay.PUSH_ACTION", new Gson().toJson(item))
				.putInt("push.interval", days).commit();
		Intent intent = new Intent(ctx, AdPluginReceiver.class);
		intent.setAction("com.cosplay.PUSH_ACTION");
		((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + days * DAY,
				PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	/**
	 * Pushes now and schedules the next one after the kept interval.
	 */
	public static void schedule(Context ctx, PushItem item) {
		push(ctx, item);
		schedule(ctx, item, PreferenceManager.getDefaultSharedPreferences(ctx).getInt("push.interval", 1));
	}
}
