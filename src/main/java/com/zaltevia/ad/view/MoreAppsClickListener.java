/*
 * Each click of the portrait dialog's More button calls showMoreApps on the plugin given at
 * construction.
 */
package com.zaltevia.ad.view;

import android.view.View;

import com.zaltevia.ad.AdPlugin;

final class MoreAppsClickListener implements View.OnClickListener
{
    final AdPlugin plugin;
    MoreAppsClickListener(AdPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onClick(View v){
        plugin.showMoreApps();
    }
}
