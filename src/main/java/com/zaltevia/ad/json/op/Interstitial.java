/*
 * Op file schema of promoted apps: id, weight, version, targeting lists and portrait and landscape
 * creatives.
 */
package com.zaltevia.ad.json.op;

public class Interstitial {
	public Content[] apps;

	public static class Content {
		public String id;
		public int weight;
		public int version;
		public String[] tags;
		public String[] includes;
		public String[] excludes;
		public Creative creative;

		public Creative getCreative() {
			return creative;
		}
	}

	public static class Creative {
		public String portrait;
		public String landscape;
	}
}
