/*
 * Singleton handing out the library's global ImageLoader, which works only after init, as
 * MCMainApplication does.
 */
package com.whatyplugin.base.asyncimage;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MCCacheManager {
	private static final MCCacheManager INSTANCE = new MCCacheManager();

	public static MCCacheManager getInstance() {
		return INSTANCE;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
}
