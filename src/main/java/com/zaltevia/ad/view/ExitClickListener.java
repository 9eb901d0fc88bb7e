/*
 * Handles OK in the portrait quit dialog: finishes the held activity, then System.exit(0) ends the
 * whole process.
 */
package com.zaltevia.ad.view;

import android.app.Activity;
import android.view.View;

final class ExitClickListener implements View.OnClickListener
{
    final Activity activity;

    ExitClickListener(Activity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        System.exit(0);
    }
}
