package com.zaltevia.ad.json;

/**
 * Online switches, 0 is off.
 */
public class OnlineSwitch {
	public int push_on;
	public int interstitial = 1;
	public int splash = 1;
	public int ad = 1;
}
