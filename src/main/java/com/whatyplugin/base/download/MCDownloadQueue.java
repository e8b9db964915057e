package com.whatyplugin.base.download;

import com.whatyplugin.base.log.MCLog;
import com.whatyplugin.base.network.MCNetwork;

import java.io.*;
import java.net.URL;
import java.util.*;

public class MCDownloadQueue {
	private static final MCDownloadQueue INSTANCE = new MCDownloadQueue();
	private final Map<File, String> queue = new LinkedHashMap<File, String>();

	public static MCDownloadQueue getInstance() {
		return INSTANCE;
	}

	public synchronized void add(String url, File file) {
		queue.put(file, url);
	}

	public synchronized void initQueue() {
		for (Iterator<Map.Entry<File, String>> it = queue.entrySet().iterator(); it.hasNext();) {
			Map.Entry<File, String> e = it.next();
			e.getKey().getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(e.getKey())) {
				MCNetwork.copy(new URL(e.getValue()).openStream(), out);
				it.remove();
			} catch (IOException ex) {
				MCLog.e("download", e.getValue() + ": " + ex);
			}
		}
	}
}
