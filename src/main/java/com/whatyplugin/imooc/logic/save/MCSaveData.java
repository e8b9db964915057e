/*
 * Reads one value from the userinfo preferences file, returning "" when it is absent, which
 * MCMainActivity relies on.
 */
package com.whatyplugin.imooc.logic.save;

import android.content.Context;

import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;

public class MCSaveData {
	public static String getUserInfo(String key, Context context) {
		return MCUserDefaults.getUserDefaults(context, Contants.USERINFO_FILE).getString(key);
	}
}
