/*
 * Config block holding tags and a back_key value.
 */
package com.zaltevia.ad.json;

public class Settings {
	public String[] tags;
	public int back_key;
}
