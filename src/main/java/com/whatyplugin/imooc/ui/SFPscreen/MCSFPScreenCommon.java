package com.whatyplugin.imooc.ui.SFPscreen;

import android.content.Context;

import com.whatyplugin.base.download.MCDownloadQueue;
import com.whatyplugin.base.model.MCXmlSectionModel;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.model.*;

import java.io.*;
import java.net.*;

public class MCSFPScreenCommon {
	public static final String DOWNLOAD_FILE = "sfpdownload";

	public static long startDownLoad(Context context, MCXmlSectionModel model, MCSectionModel section,
			MCCourseModel course) {
		MCDownloadQueue.getInstance().add(model.url, new File(context.getFilesDir(),
				"sfp/" + course.getId() + "/" + section.id + "/" + model.fileName));
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(model.url).openConnection();
			conn.setRequestMethod("HEAD");
			return Math.max(conn.getContentLengthLong(), 0);
		} catch (IOException e) {
			return 0;
		}
	}

	public static void insertMainInfo(Context context, MCSectionModel section, MCCourseModel course, long size) {
		MCUserDefaults.getUserDefaults(context, DOWNLOAD_FILE).put(course.getId() + "/" + section.id, "" + size);
	}
}
