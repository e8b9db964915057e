/*
 * Static section-download helpers taking a Context, a section and its course; startDownLoad
 * returns a long, and insertMainInfo takes a size as a long.
 */
package com.whatyplugin.imooc.ui.SFPscreen;

import android.content.Context;

import com.whatyplugin.base.model.MCXmlSectionModel;
import com.whatyplugin.imooc.logic.model.*;

/** Placeholder: section download is not built yet. */
public class MCSFPScreenCommon {
	public static long startDownLoad(Context context, MCXmlSectionModel model, MCSectionModel section,
			MCCourseModel course) {
		return 0;
	}

	public static void insertMainInfo(Context context, MCSectionModel section, MCCourseModel course, long size) {
	}
}
