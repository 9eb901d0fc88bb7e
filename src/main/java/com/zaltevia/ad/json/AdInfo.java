package com.zaltevia.ad.json;

/**
 * One ad network of the online config: its name and its two ids (banner and interstitial).
 */
public class AdInfo {
	public String ad;
	public String id1;
	public String id2;
}
