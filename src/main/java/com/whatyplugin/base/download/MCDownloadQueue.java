package com.whatyplugin.base.download;

import com.whatyplugin.base.log.MCLog;
import com.whatyplugin.base.network.MCNetwork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Files waiting to be downloaded, each with its address. */
public class MCDownloadQueue {
	private static final MCDownloadQueue INSTANCE = new MCDownloadQueue();
	private final Map<File, String> queue = new LinkedHashMap<File, String>();

	public static MCDownloadQueue getInstance() {
		return INSTANCE;
	}

	public synchronized void add(String url, File file) {
		queue.put(file, url);
	}

	/** Downloads what is queued, in order; a file that fails stays queued for the next call. */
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
