package com.zaltevia.ad.logic;

import java.util.HashMap;
import java.util.Map;

/**
 * The operation's rule: at a location with frequency n, an interstitial shows on every n-th call.
 * A location the config does not name shows on every call; the calls are counted across checkers.
 */
public final class ShowTimeChecker {
	private static final Map<String, Integer> calls = new HashMap<String, Integer>();
	private final Map<String, Integer> frequencies;

	private ShowTimeChecker(Map<String, Integer> frequencies) {
		this.frequencies = frequencies;
	}

	public static ShowTimeChecker create(Map<String, Integer> frequencies) {
		return new ShowTimeChecker(frequencies);
	}

	public boolean isShowTime(String location) {
		Integer frequency = frequencies == null ? null : frequencies.get(location);
		if (frequency == null) {
			return true;
		}
		Integer count = calls.get(location);
		count = count == null ? 1 : count + 1;
		calls.put(location, count);
		return frequency > 0 && count % frequency == 0;
	}
}
