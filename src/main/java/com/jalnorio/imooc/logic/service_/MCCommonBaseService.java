package com.jalnorio.imooc.logic.service_;

import android.content.Context;

import com.whatyplugin.base.model.MCCommonResult;
import com.whatyplugin.base.model.MCCommonResult.MCResultCode;
import com.whatyplugin.base.model.MCDataModel;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.save.MCSaveData;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MCCommonBaseService {
	/** The request's parameters with the saved login id and login token added where the request has none. */
	public Map<String, String> PreprocessParams(Map<String, String> map, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginId", MCSaveData.getUserInfo(Contants.UID, context));
		params.put("loginToken", MCSaveData.getUserInfo(Contants.LOGIN_TOKEN, context));
		params.putAll(map);
		return params;
	}

	/**
	 * Reads the server's answer {"success": true or false, "msg": "...", "data": an object or an array of
	 * objects}, makes a model of modelClass of each object and calls back with them, or with the failure.
	 */
	public void analyzeDataWithResult(MCCommonResult result, String responeData,
			Class<? extends MCDataModel> modelClass, MCAnalyzeBackBlock resultBack) {
		String message = result.getMessage();
		List<MCDataModel> list = null;
		if (result.getResultCode() == MCResultCode.MC_RESULT_CODE_SUCCESS) {
			try {
				JSONObject json = new JSONObject(responeData);
				message = json.optString("msg");
				if (json.optBoolean("success")) {
					MCDataModel maker = modelClass.newInstance();
					JSONArray array = json.optJSONArray("data");
					if (array == null) {
						array = new JSONArray().put(json.getJSONObject("data"));
					}
					list = new ArrayList<MCDataModel>();
					for (int i = 0; i < array.length(); i++) {
						list.add(maker.modelWithData(array.getJSONObject(i)));
					}
				}
			} catch (Exception e) {
				list = null;
				message = e.toString();
			}
		}
		resultBack.OnAnalyzeBackBlock(MCServiceResult.resultWithData(list != null ? MCResultCode.MC_RESULT_CODE_SUCCESS
				: MCResultCode.MC_RESULT_CODE_FAILURE, list != null ? null : message), list);
	}
}
