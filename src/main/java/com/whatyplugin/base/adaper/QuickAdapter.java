/*
 * ArrayAdapter whose rows all come from one layout: getView reuses a recycled row or inflates a
 * new one, wraps it in a fresh BaseAdapterHelper, and lets the subclass fill it from the item
 * through convert.
 */
package com.whatyplugin.base.adaper;

import android.content.Context;
import android.view.*;
import android.widget.ArrayAdapter;

public abstract class QuickAdapter<T> extends ArrayAdapter<T> {
	private final int layoutResId;

	public QuickAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
		this.layoutResId = layoutResId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseAdapterHelper helper = new BaseAdapterHelper(convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layoutResId, parent, false));
		convert(helper, getItem(position));
		return helper.getView();
	}

	protected abstract void convert(BaseAdapterHelper helper, T item);
}
