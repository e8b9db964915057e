/*
 * Converts server replies into model lists for callers holding an MCAnalyzeBackBlock, and adds the
 * saved sign-in identity to request parameters. analyzeDataWithResult parses the reply only when
 * the network step succeeded. It calls back once, reporting success exactly when a list was built.
 */
package com.jalnorio.imooc.logic.service_;

import android.content.Context;

import com.whatyplugin.base.model.*;
import com.whatyplugin.base.model.MCCommonResult.MCResultCode;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.save.MCSaveData;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;

import java.util.*;

import org.json.*;

public class MCCommonBaseService {
	/**
	 * Changes and returns the caller's own map; values the caller already set are kept.
	 */
	public Map<String, String> PreprocessParams(Map<String, String> map, Context context) {
		map.putIfAbsent("loginId", MCSaveData.getUserInfo(Contants.UID, context));
		map.putIfAbsent("loginToken", MCSaveData.getUserInfo(Contants.LOGIN_TOKEN, context));
		return map;
	}

	public void analyzeDataWithResult(MCCommonResult result, String responseData,
			Class<? extends MCDataModel> modelClass, MCAnalyzeBackBlock resultBack) {
		String message = result.getMessage();
		List<MCDataModel> list = null;
		if (result.getResultCode() == MCResultCode.MC_RESULT_CODE_SUCCESS) {
			try {
				JSONObject json = new JSONObject(responseData);
				message = json.optString("msg");
				if (json.optBoolean("success")) {
					JSONArray array = json.optJSONArray("data");
					if (array == null) {
						// A single data object is wrapped, so callers always get a list; an empty
						// array still gives an empty list and counts as success.
						array = new JSONArray().put(json.getJSONObject("data"));
					}
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						list.add(modelClass.newInstance().modelWithData(array.getJSONObject(i)));
					}
				}
			} catch (Exception e) {
				// Any parse or model-instantiation error reports failure carrying the exception
				// text.
				list = null;
				message = e.toString();
			}
		}
		resultBack.OnAnalyzeBackBlock(MCServiceResult.resultWithData(list != null ? MCResultCode.MC_RESULT_CODE_SUCCESS
				: MCResultCode.MC_RESULT_CODE_FAILURE, message), list);
	}
}
