/*
 * The game's cocos2d-x activity. It forwards every lifecycle callback, activity results and back
 * presses to GameJavaHelper after the framework's own handling.
 */
package com.zaltevia.bubblecandy;

import android.content.Intent;
import android.os.Bundle;

import org.GameJavaHelper;
import org.cocos2dx.lib.Cocos2dxActivity;

public class BubbleCandy extends Cocos2dxActivity {

	private GameJavaHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before any other callback can reach it.
		helper = new GameJavaHelper(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		helper.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		helper.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		helper.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
		helper.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		helper.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		helper.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onBackPressed() {
		// The helper decides first; the default back action, finishing the activity, runs only
		// when the helper returns false.
		if (!helper.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
