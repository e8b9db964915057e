package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;

import org.json.JSONException;
import org.json.JSONObject;

/** What an upload answers: the address the file is served at. */
public class MCUploadModel extends MCDataModel {
	public String url;

	@Override
	public String getId() {
		return url;
	}

	@Override
	public MCDataModel modelWithData(Object object) {
		try {
			MCUploadModel model = new MCUploadModel();
			model.url = new JSONObject(object.toString()).optString("url");
			return model;
		} catch (JSONException e) {
			return null;
		}
	}
}
