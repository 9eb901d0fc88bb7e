package com.zaltevia.ad.json;

/**
 * Online weights: op against ad networks, then among the networks.
 */
public class Weight {
	public Split interstitial;
	public AdsWeight[] ads;

	public static class Split {
		public int op;
		public int ad;
	}

	public static class AdsWeight {
		public String id;
		public int weight;
	}
}
