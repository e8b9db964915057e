/*
 * Base list fragment: onCreateView builds a new ListView, has the subclass assign adapter in
 * initAdapter, attaches it, then calls requestData. Service answers reach OnAnalyzeBackBlock,
 * which appends the items to the adapter, or toasts the failure message unless the fragment is
 * detached. mCurrentPage starts at 1 for subclasses.
 */
package com.whatyplugin.imooc.ui.mymooc;

import android.app.Fragment;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.whatyplugin.base.adaper.QuickAdapter;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;

import java.util.List;

public abstract class MyMoocFragment extends Fragment implements MCAnalyzeBackBlock {
	protected QuickAdapter adapter;
	protected int mCurrentPage = 1;

	public abstract void requestData();

	public abstract void initAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		initAdapter();
		list.setAdapter(adapter);
		requestData();
		return list;
	}

	@Override
	public void OnAnalyzeBackBlock(MCServiceResult result, List resultList) {
		if (resultList != null) {
			adapter.addAll(resultList);
		} else if (getActivity() != null) {
			Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
