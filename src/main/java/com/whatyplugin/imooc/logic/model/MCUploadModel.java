package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;

import org.json.JSONObject;

public class MCUploadModel extends MCDataModel {
	public String url;

	@Override
	public String getId() {
		return url;
	}

	@Override
	public MCDataModel modelWithData(Object object) {
		MCUploadModel model = new MCUploadModel();
		model.url = ((JSONObject) object).optString("url");
		return model;
	}
}
