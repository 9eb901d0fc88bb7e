/*
 * Schema of the op file; toString reports the promoted app count, 0 when absent.
 */
package com.zaltevia.ad.json;

import com.zaltevia.ad.json.op.Interstitial;

/**
 * The op file: the promoted apps.
 */
public class OpInfo {
	public Interstitial interstitial;

	@Override
	public String toString() {
		return "OpInfo{apps:" + (interstitial == null || interstitial.apps == null ? 0 : interstitial.apps.length) + "}";
	}
}
