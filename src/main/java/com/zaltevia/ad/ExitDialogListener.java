/*
 * Dialog click listener that ends the app whichever button is pressed. It finishes the context,
 * which must be an Activity for the cast to succeed, and then exits the process.
 */
package com.zaltevia.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	final Context context;

	final AdPlugin plugin;

	ExitDialogListener(AdPlugin plugin, Context ctx) {
		this.plugin = plugin;
		this.context = ctx;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((Activity)this.context).finish();
	    System.exit(0);
	}

}
