/*
 * Wraps one list-row view and sets text, colours and images on its children by id. Every call
 * looks the child up again with findViewById, and the casts throw ClassCastException when the id
 * names a view of another type.
 */
package com.whatyplugin.base.adaper;

import android.view.View;
import android.widget.*;

import com.nostra13.universalimageloader.core.*;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.*;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.whatyplugin.base.asyncimage.MCAsyncImageDefine.ImageType;

public class BaseAdapterHelper {
	private final View view;

	public BaseAdapterHelper(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public View getView(int viewId) {
		return view.findViewById(viewId);
	}

	public void setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
	}

	public void setTextColor(int viewId, int color) {
		((TextView) getView(viewId)).setTextColor(color);
	}

	public void setDefImage(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
	}

	public void setImageUrl(int viewId, String url, ImageLoader loader, int width, int height, boolean isBackground,
			ImageType type, Object listener) {
		// Images are cached in memory and drawn circular only for CICLE_IMAGE, otherwise plainly;
		// width by height is the target size for loading, and the two nulls leave out the load and
		// progress listeners.
		loader.displayImage(url, new ImageViewAware((ImageView) getView(viewId)), new DisplayImageOptions.Builder()
				.cacheInMemory(true).displayer(type == ImageType.CICLE_IMAGE ? new CircleBitmapDisplayer()
						: new SimpleBitmapDisplayer()).build(), new ImageSize(width, height), null, null);
	}
}
