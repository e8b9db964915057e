/*
 * Thin static wrappers forwarding to android.util.Log debug and error output.
 */
package com.whatyplugin.base.log;

import android.util.Log;

public class MCLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
