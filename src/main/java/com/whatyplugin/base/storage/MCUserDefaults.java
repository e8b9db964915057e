package com.whatyplugin.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value settings kept in one file of the app's shared preferences. */
public class MCUserDefaults {
	private SharedPreferences preferences;

	private MCUserDefaults(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static MCUserDefaults getUserDefaults(Context context, String file) {
		return new MCUserDefaults(context.getSharedPreferences(file, Context.MODE_PRIVATE));
	}

	/** The value saved under key, "" when there is none. */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public MCUserDefaults put(String key, String value) {
		preferences.edit().putString(key, value).commit();
		return this;
	}
}
