// Stand-in for the AdsMogo ad SDK (not served): its log helper, written to the Android log.
package com.adsmogo.util;

import android.util.Log;

public class L {
	public static boolean debug;

	public static void e(String tag, String message) {
		if (debug) {
			Log.e(tag, message);
		}
	}
}
