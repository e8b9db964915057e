package com.whatyplugin.base.download;

/** Placeholder: section download is not built yet. */
public class MCDownloadQueue {
	private static final MCDownloadQueue INSTANCE = new MCDownloadQueue();

	public static MCDownloadQueue getInstance() {
		return INSTANCE;
	}

	public void initQueue() {
	}
}
