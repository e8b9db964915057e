/*
 * Turns a site JSON string into a SiteModel holding the site's name, codes and two base addresses.
 * A scheme is prefixed to any address that StringUtils.isNetUrl does not accept.
 */
package com.jalnorio.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;
import com.whatyplugin.imooc.logic.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class SiteModel extends MCDataModel implements Serializable{

	public String name;
	public String domain;
	public String code;
	public String learnspaceaddress;
	public String learnspaceCode;

	@Override
	public String getId() {
		return null;
	}

	@Override
	public MCDataModel modelWithData(Object object) {
		SiteModel model = null;
		String info = object.toString();
		// An empty string returns null. A parse failure returns the new model with only the fields
		// set so far.
		if (info != null && info.length() > 0) {
			model = new SiteModel();

			try {
				JSONObject jsonObj = new JSONObject(info);
				model.name = jsonObj.optString("name");
				model.domain = jsonObj.optString("domain");

				if (!StringUtils.isNetUrl(model.domain)) {
					model.domain = "https://" + model.domain;
				}
				model.code = jsonObj.optString("code");

				model.learnspaceaddress = jsonObj.optString("learnspaceAddress");
				if (!StringUtils.isNetUrl(model.learnspaceaddress)) {
					model.learnspaceaddress = "http://" + model.learnspaceaddress;
				}
				model.learnspaceCode = jsonObj.optString("learnspaceCode");
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}

}
