package com.whatyplugin.base.adaper;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.widget.*;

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

	/** Placeholder: image loading is not built yet. */
	public void setImageUrl(int viewId, String url, LruCache<String, Bitmap> cache, int width, int height,
			boolean isBackground, ImageType type, Object listener) {
	}
}
