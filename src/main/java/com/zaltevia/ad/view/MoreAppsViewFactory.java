/*
 * Builds the more apps page in code: a black ScrollView holding a vertical list with one text row
 * per app. Each row's icon is read from the file AdNetworkUtil downloaded for the icon URL, and
 * tapping a row opens that app in the store chosen by the config.
 */
package com.zaltevia.ad.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaltevia.ad.json.OpConfig;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.AdNetworkUtil;
import com.zaltevia.ad.util.MarketLauncher;

/**
 * The more apps page: a list of the promoted apps, each opening its store page.
 */
public abstract class MoreAppsViewFactory {
	public static View create(OpConfig.App[] apps, final Activity activity) {
		ScrollView page = new ScrollView(activity);
		page.setBackgroundColor(Color.BLACK);
		page.setOnClickListener(new VerticalBackgroundClickListener());
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView takes only one child, so the rows go into this list.
		page.addView(list);
		if (apps != null) {
			for (final OpConfig.App app : apps) {
				TextView item = new TextView(activity);
				item.setText(app.name);
				item.setTextColor(Color.WHITE);
				item.setGravity(Gravity.CENTER_VERTICAL);
				// Padding is given in pixels, not dp.
				item.setPadding(16, 16, 16, 16);
				if (app.icon != null) {
					// Gives null while the icon is not downloaded yet, and the row then shows no
					// icon.
					Drawable icon = Drawable.createFromPath(AdNetworkUtil.getLocalPath(app.icon));
					item.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
				}
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MarketLauncher.open(activity, app.id, AdConfig.getStore(), null);
					}
				});
				list.addView(item);
			}
		}
		return page;
	}
}
