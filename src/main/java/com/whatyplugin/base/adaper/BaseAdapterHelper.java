package com.whatyplugin.base.adaper;

import android.graphics.*;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;
import android.widget.*;

import com.whatyplugin.base.asyncimage.MCAsyncImageDefine.ImageType;

import java.io.InputStream;
import java.net.URL;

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

	public void setImageUrl(int viewId, final String url, final LruCache<String, Bitmap> cache, final int width,
			final int height, boolean isBackground, final ImageType type, Object listener) {
		final ImageView image = (ImageView) getView(viewId);
		final String key = url + " " + width + "x" + height + type;
		image.setTag(key);
		if (cache.get(key) != null) {
			image.setImageBitmap(cache.get(key));
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... v) {
				try (InputStream in = new URL(url).openStream()) {
					Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true);
					Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
					new Canvas(circle).drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
					return type == ImageType.CICLE_IMAGE ? circle : bitmap;
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					cache.put(key, bitmap);
					if (key.equals(image.getTag())) {
						image.setImageBitmap(bitmap);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
