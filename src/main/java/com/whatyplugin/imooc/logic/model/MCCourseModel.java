package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;

import org.json.JSONObject;

public class MCCourseModel extends MCDataModel {
	private String id;
	private String name;
	private String description;
	private String className;
	private String status;
	private String imageUrl;

	@Override
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getClassName() {
		return className;
	}

	public String getStatus() {
		return status;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public MCDataModel modelWithData(Object object) {
		JSONObject json = (JSONObject) object;
		MCCourseModel model = new MCCourseModel();
		model.id = json.optString("id");
		model.name = json.optString("name");
		model.description = json.optString("description");
		model.className = json.optString("className");
		model.status = json.optString("status");
		model.imageUrl = json.optString("imageUrl");
		return model;
	}
}
