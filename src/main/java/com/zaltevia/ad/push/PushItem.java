package com.zaltevia.ad.push;

/**
 * A local push: the notification's title and text.
 */
public class PushItem {
	public String title;
	public String text;

	public PushItem(String title, String text) {
		this.title = title;
		this.text = text;
	}
}
