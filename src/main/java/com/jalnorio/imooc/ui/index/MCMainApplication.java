/*
 * Process-wide setup: records the application for static access and initialises the global image
 * loader before MCInitInformation runs; getInstance returns null until onCreate has run.
 */
package com.jalnorio.imooc.ui.index;

import android.app.Application;

import com.nostra13.universalimageloader.core.*;

public class MCMainApplication extends Application {
	private static MCMainApplication instance;

	public static MCMainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		MCInitInformation.initPluginParams(this);
	}
}
