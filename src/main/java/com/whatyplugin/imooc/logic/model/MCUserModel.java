package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;

import org.json.JSONObject;

public class MCUserModel extends MCDataModel {
	private String id;
	private String nickname;
	private String sex;

	@Override
	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Override
	public MCDataModel modelWithData(Object object) {
		JSONObject json = (JSONObject) object;
		MCUserModel model = new MCUserModel();
		model.id = json.optString("loginId");
		model.nickname = json.optString("nickName");
		model.sex = json.optString("gender");
		return model;
	}
}
