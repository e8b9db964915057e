package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;

/** Placeholder: photo upload is not built yet. */
public class MCUploadModel extends MCDataModel {
	@Override
	public String getId() {
		return null;
	}

	@Override
	public MCDataModel modelWithData(Object object) {
		return new MCUploadModel();
	}
}
