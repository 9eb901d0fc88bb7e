// Stand-in for AdMob's old SDK (com.google.ads): banner sizes in dp.
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize IAB_MRECT = new AdSize(300, 250);

	public final int width;
	public final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
