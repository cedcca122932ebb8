package com.util;

import android.content.Context;

public class Util {
	/**
	 * Returns the int value of the text, or -1 for null or text that is no number.
	 */
	public static int convertInt(String str) {
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			// A real "-1" input gives the same result, so callers cannot tell it apart from a
			// failed parse.
			return -1;
		}
	}

	/**
	 * Returns the access token kept under "accesstoken" in the channelInfo preferences.
	 */
	public static String getAccessToken(Context context) {
		// Returns an empty string, not null, when no token has been stored.
		return context.getSharedPreferences("channelInfo", Context.MODE_PRIVATE).getString("accesstoken", "");
	}
}
