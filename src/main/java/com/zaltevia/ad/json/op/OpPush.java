package com.zaltevia.ad.json.op;

/**
 * Operation push: the app it promotes, its text, its window (MM/dd/yyyy HH:mm) and interval in seconds.
 */
public class OpPush {
	public String id;
	public String title;
	public String text;
	public String start;
	public String end;
	public int interval;
}
