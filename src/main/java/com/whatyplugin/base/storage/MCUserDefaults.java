/*
 * Wraps a private SharedPreferences file chosen by name; each getUserDefaults call builds a new
 * wrapper. getString returns "" for a missing key, and put commits synchronously and returns this
 * so writes can be chained.
 */
package com.whatyplugin.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class MCUserDefaults {
	private final SharedPreferences preferences;

	private MCUserDefaults(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static MCUserDefaults getUserDefaults(Context context, String file) {
		return new MCUserDefaults(context.getSharedPreferences(file, Context.MODE_PRIVATE));
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public MCUserDefaults put(String key, String value) {
		preferences.edit().putString(key, value).commit();
		return this;
	}
}
