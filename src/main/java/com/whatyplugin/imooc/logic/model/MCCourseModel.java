/*
 * Course view over a JSON object; each getter uses optString, so a missing key reads as "".
 * modelWithData returns a new model around the given object, which must be a JSONObject or a
 * ClassCastException follows, and leaves the receiver unchanged.
 */
package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;

import org.json.JSONObject;

public class MCCourseModel extends MCDataModel {
	private JSONObject json = new JSONObject();

	@Override
	public String getId() {
		return json.optString("id");
	}

	public String getName() {
		return json.optString("name");
	}

	public String getDescription() {
		return json.optString("description");
	}

	public String getClassName() {
		return json.optString("className");
	}

	public String getStatus() {
		return json.optString("status");
	}

	public String getImageUrl() {
		return json.optString("imageUrl");
	}

	@Override
	public MCDataModel modelWithData(Object object) {
		MCCourseModel model = new MCCourseModel();
		model.json = (JSONObject) object;
		return model;
	}
}
