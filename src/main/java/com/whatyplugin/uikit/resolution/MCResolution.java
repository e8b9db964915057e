/*
 * Scales sizes from a 720-pixel-wide design to the screen: on 1080 pixels, scaleWidth(240) =
 * 240*1080/720 = 360, and scaleHeightByScaleWidth(360) = 3240/16 = 202, truncated.
 */
package com.whatyplugin.uikit.resolution;

import android.content.Context;

public class MCResolution {
	private final int screenWidth;

	private MCResolution(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public static MCResolution getInstance(Context context) {
		return new MCResolution(context.getResources().getDisplayMetrics().widthPixels);
	}

	public int scaleWidth(int width) {
		return width * screenWidth / 720;
	}

	public int scaleHeightByScaleWidth(int width) {
		return width * 9 / 16;
	}
}
