package com.whatyplugin.base.asyncimage;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MCCacheManager {
	private static final MCCacheManager INSTANCE = new MCCacheManager();
	private final LruCache<String, Bitmap> imageLoader = new LruCache<>(100);

	public static MCCacheManager getInstance() {
		return INSTANCE;
	}

	public LruCache<String, Bitmap> getImageLoader() {
		return imageLoader;
	}
}
