/*
 * User view over a JSON object: the id is read from loginId and the sex from gender, with missing
 * keys reading as ""; modelWithData wraps a JSONObject in a new model.
 */
package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;

import org.json.JSONObject;

public class MCUserModel extends MCDataModel {
	private JSONObject json = new JSONObject();

	@Override
	public String getId() {
		return json.optString("loginId");
	}

	public String getNickname() {
		return json.optString("nickName");
	}

	public String getSex() {
		return json.optString("gender");
	}

	@Override
	public MCDataModel modelWithData(Object object) {
		MCUserModel model = new MCUserModel();
		model.json = (JSONObject) object;
		return model;
	}
}
