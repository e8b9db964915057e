package com.whatyplugin.uikit.resolution;

import android.content.Context;

/** Scales sizes given for a screen 720 pixels wide to this screen. */
public class MCResolution {
	private static final int DESIGN_WIDTH = 720;
	private final int screenWidth;

	private MCResolution(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public static MCResolution getInstance(Context context) {
		return new MCResolution(context.getResources().getDisplayMetrics().widthPixels);
	}

	public int scaleWidth(int width) {
		return width * screenWidth / DESIGN_WIDTH;
	}

	/** The height of an image of the given width, at 16:9. */
	public int scaleHeightByScaleWidth(int width) {
		return width * 9 / 16;
	}
}
