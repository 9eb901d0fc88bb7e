/*
 * Shows the operation push only while now lies within its start and end, both ends included. The
 * notification opens the promoted app in the configured store. Unparseable times are logged and
 * skip the push. Notification id 1 keeps it from replacing the local push, which uses id 0.
 */
package com.zaltevia.ad.push;

import android.app.PendingIntent;
import android.content.Context;

import com.zaltevia.ad.json.op.OpPush;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.DateUtil;
import com.zaltevia.ad.util.Logger;
import com.zaltevia.ad.util.MarketLauncher;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Operation push: inside its window, a notification that opens the promoted app's store page.
 */
public final class OpPushScheduler {
	public static void schedule(Context ctx, OpPush push) {
		try {
			Calendar now = Calendar.getInstance();
			if (now.before(DateUtil.parse(push.start, "MM/dd/yyyy HH:mm")) || now.after(DateUtil.parse(push.end, "MM/dd/yyyy HH:mm"))) {
				return;
			}
		} catch (ParseException e) {
			Logger.error("OpPusher", e.getMessage());
			return;
		}
		PushScheduler.notify(ctx, 1, push.title, push.text, PendingIntent.getActivity(ctx, 1,
				MarketLauncher.getIntent(push.id, AdConfig.getStore(), null), PendingIntent.FLAG_UPDATE_CURRENT));
	}
}
