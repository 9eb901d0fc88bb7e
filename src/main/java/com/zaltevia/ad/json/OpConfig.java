package com.zaltevia.ad.json;

import com.zaltevia.ad.json.op.OpPush;

/**
 * Operation config: push, more apps page and the period of op interstitials.
 */
public class OpConfig {
	public OpPush push;
	public App[] more;
	public Period interstitial;

	public static class Period {
		public String start;
		public String end;
	}

	public static class App {
		public String id;
		public String name;
		public String icon;
	}
}
