/*
 * Parses a login response JSON string into a user record carrying identity, tokens and a nested
 * site parsed by SiteModel. modelWithData acts as a factory that returns a new instance, so the
 * receiver's own fields stay untouched.
 */
package com.jalnorio.imooc.logic.model;

import com.whatyplugin.base.model.MCDataModel;

import java.io.Serializable;

import org.json.JSONObject;

public class MCMyUserModel extends MCDataModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String loginId;
	public String nickName;
	public String photo;
	public String loginType;
	
	public String loginToken;
	public String unTyxlLoginToken;
	
	//对应的站点信息
	public SiteModel siteModel;
	
	

	@Override
	public String getId() {
		return null;
	}
	
	
	@Override
	public MCDataModel modelWithData(Object object) {
		
		MCMyUserModel model = null;
		
		String info = object.toString();
		
		// An empty string yields null rather than an empty model. A JSON failure instead returns
		// the model already created, holding only the fields set before the exception.
		if(info != null && info.length() > 0){
			
			model = new MCMyUserModel();
			
			try {
				
				JSONObject jsonObj = new JSONObject(info);
				
				model.loginId = jsonObj.optString("loginId");
				// A blank nickName falls back to loginId, e.g. {"loginId":"u1","nickName":" "}
				// gives nickName "u1".
				model.nickName = jsonObj.optString("nickName").trim().equals("") ? model.loginId : jsonObj.optString("nickName");
				model.photo = jsonObj.optString("photo");
				model.loginType = jsonObj.optString("loginType");
				model.loginToken = jsonObj.optString("loginToken");
				model.unTyxlLoginToken = jsonObj.optString("unTyxlLoginToken");
				
				model.siteModel = (SiteModel) new SiteModel().modelWithData(jsonObj.optString("site"));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		
		return model;
	}

}
