package com.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The op file comes as JSON or as Base64 of its JSON.
 */
public final class GamerUtils {
	public static boolean isEncoded(String str) {
		return str != null && !str.trim().startsWith("{");
	}

	public static String stringDecode(String str) {
		try {
			return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}
}
