package com.zaltevia.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltevia.ad.adapter.weight.LocalWeightStrategy;
import com.zaltevia.ad.json.op.Interstitial;
import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.AdNetworkUtil;
import com.zaltevia.ad.util.MarketLauncher;

/**
 * Shows an op app's creative: a click opens its store page, the close button or the duration ends it.
 * Extras: view.style (2: framed), view.duration (seconds, 0 stays), content.id, view.back.key (1: back closes).
 */
public class PluginActivity extends Activity {
	private Interstitial.Content content;
	private int backKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing or unknown content.id ends the activity before any view is built or any count
		// is stored.
		content = LocalWeightStrategy.getInstance().contentMap.get(getIntent().getStringExtra("content.id"));
		if (content == null) {
			finish();
			return;
		}
		// Back closes by default. Any other value than 1 makes back do nothing.
		backKey = getIntent().getIntExtra("view.back.key", 1);
		int duration = getIntent().getIntExtra("view.duration", 0);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Counts shows under a hashed key of the id plus "_s". commit writes synchronously, so the
		// count is stored before the view is built.
		String showKey = AdNetworkUtil.hashKey(content.id + "_s");
		sp.edit().putInt(showKey, sp.getInt(showKey, 0) + 1).commit();

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		ImageView creative = new ImageView(this);
		// Any orientation other than portrait, including undefined, takes the landscape creative.
		String url = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				? content.getCreative().portrait : content.getCreative().landscape;
		creative.setImageBitmap(BitmapFactory.decodeFile(AdNetworkUtil.getLocalPath(url)));
		creative.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (getIntent().getIntExtra("view.style", 0) == 2) {
			// The frame is looked up by name in the host app. An id of 0 means it is absent, and
			// the creative then has no frame.
			int frame = getResources().getIdentifier("cb_frame", "drawable", getPackageName());
			if (frame != 0) {
				creative.setBackgroundResource(frame);
			}
		}
		creative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click time, keyed by app id, is what a later install of that app is matched
				// against.
				getSharedPreferences("interstitial_clik", Context.MODE_PRIVATE).edit()
						.putLong(content.id, System.currentTimeMillis()).commit();
				MarketLauncher.open(PluginActivity.this, content.id, AdConfig.getStore(), null);
				finish();
			}
		});
		root.addView(creative, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		ImageView close = new ImageView(this);
		int bg = getResources().getIdentifier("cb_close", "drawable", getPackageName());
		// Uses the platform close icon when the host app has no cb_close drawable.
		close.setImageResource(bg == 0 ? android.R.drawable.ic_menu_close_clear_cancel : bg);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);

		if (duration > 0) {
			// Runs on the main looper. Example: view.duration 3 finishes after 3000 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, duration * 1000L);
		}
	}

	@Override
	public void onBackPressed() {
		if (backKey == 1) {
			super.onBackPressed();
		}
	}
}
