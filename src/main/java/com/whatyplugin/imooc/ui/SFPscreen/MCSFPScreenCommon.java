package com.whatyplugin.imooc.ui.SFPscreen;

import android.content.Context;

import com.whatyplugin.base.download.MCDownloadQueue;
import com.whatyplugin.base.log.MCLog;
import com.whatyplugin.base.model.MCXmlSectionModel;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.model.MCCourseModel;
import com.whatyplugin.imooc.logic.model.MCSectionModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MCSFPScreenCommon {
	/** The file of the user defaults that holds each downloaded section's size, under "course/section". */
	public static final String DOWNLOAD_FILE = "sfpdownload";

	/** Where a file of a section is saved. */
	public static File sectionFile(Context context, MCCourseModel course, MCSectionModel section, String name) {
		return new File(context.getFilesDir(), "sfp/" + course.getId() + "/" + section.id + "/" + name);
	}

	/** Queues the file for download and returns its size in bytes as the server states it, 0 when it can't be asked. */
	public static long startDownLoad(Context context, MCXmlSectionModel model, MCSectionModel section,
			MCCourseModel course) {
		MCDownloadQueue.getInstance().add(model.url, sectionFile(context, course, section, model.fileName));
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(model.url).openConnection();
			conn.setRequestMethod("HEAD");
			long size = conn.getContentLengthLong();
			conn.disconnect();
			return Math.max(size, 0);
		} catch (IOException e) {
			MCLog.e("download", model.url + ": " + e);
			return 0;
		}
	}

	/** Records that the section of the course is downloaded, with its total size. */
	public static void insertMainInfo(Context context, MCSectionModel section, MCCourseModel course, long size) {
		MCUserDefaults.getUserDefaults(context, DOWNLOAD_FILE).put(course.getId() + "/" + section.id, "" + size);
	}
}
