/*
 * Config block listing the ad networks configured online.
 */
package com.zaltevia.ad.json;

public class AdsInfo {
	public AdInfo[] ads;
}
