/*
 * Builds and sends the app's course, login and profile HTTP requests, plus a background task that
 * queues offline downloads. Each request method fills an MCBaseRequest with an endpoint from the
 * RequestUrl singleton, passes its parameter map through PreprocessParams and attaches a listener
 * before handing it to MCNetwork. The listener usually defers to analyzeDataWithResult, which
 * parses the body into the named model class and calls the caller's MCAnalyzeBackBlock. Endpoints
 * are read at call time, so they reflect whatever was last assigned to RequestUrl.
 */
package com.jalnorio.imooc.logic.service_;

import android.content.Context;
import android.text.TextUtils;

import com.jalnorio.imooc.logic.model.MCMyUserModel;
import com.whatyplugin.base.download.MCDownloadQueue;
import com.whatyplugin.base.log.MCLog;
import com.whatyplugin.base.model.MCCommonResult;
import com.whatyplugin.base.model.MCXmlSectionModel;
import com.whatyplugin.base.network.MCBaseRequest;
import com.whatyplugin.base.network.MCNetwork;
import com.whatyplugin.base.network.MCNetworkBackListener;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCCourseModel;
import com.whatyplugin.imooc.logic.model.MCSectionModel;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.model.MCUploadModel;
import com.whatyplugin.imooc.logic.model.MCUserModel;
import com.whatyplugin.imooc.logic.save.MCSaveData;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;
import com.whatyplugin.imooc.logic.service_.MCAsyncTask;
import com.whatyplugin.imooc.logic.service_.MCAsyncTaskInterface;
import com.whatyplugin.imooc.logic.utils.Const;
import com.whatyplugin.imooc.logic.utils.Md5Util;
import com.whatyplugin.imooc.logic.utils.RequestUrl;
import com.whatyplugin.imooc.ui.SFPscreen.MCSFPScreenCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MCCommonService extends MCCommonBaseService implements
		MCCommonServiceInterface {
	@Override
	public void getAllCourse(int currentPage, String keyWord,
			final MCAnalyzeBackBlock resultBack, Context context) {
		MCBaseRequest request = new MCBaseRequest();
		String uidstring = MCSaveData.getUserInfo(Contants.UID, context);
		// A missing or default UID means no real user is signed in, so the first-course list
		// endpoint is used instead of the user's course list.
		if (TextUtils.isEmpty(uidstring)
				|| uidstring.equals(Contants.DEFAULT_UID)) {
			request.requestUrl = RequestUrl.getInstance().GET_FIRSTCOURSELIST_URL;
		} else {
			request.requestUrl = RequestUrl.getInstance().GET_COURSELIST_URL;
		}

		Map<String, String> map = new HashMap<String, String>();
		// Pages are 1-based with ten items each: page 1 sends startIndex 0, and page 3 sends 20.
		map.put("startIndex", "" + (currentPage - 1) * 10);
		map.put("pageSize", "10");
		map.put("siteCode", Const.SITECODE);
		request.requestParams = PreprocessParams(map, context);
		request.listener = new MCNetworkBackListener() {

			@Override
			public void onNetworkBackListener(MCCommonResult result,
					String responseData) {
				analyzeDataWithResult(result, responseData, MCCourseModel.class,
						resultBack);
			}
		};

		// Posting happens last so the listener and parameters are in place before the request
		// leaves.
		MCNetwork.post(request, context);
	}

	/**
	 * Always requests the user's course list endpoint with the same paging as getAllCourse. It
	 * also logs the site code and the raw response.
	 */
	public void getMyCourse(String uid, int currentPage,
			final MCAnalyzeBackBlock resultBack, Context context) {
		MCBaseRequest request = new MCBaseRequest();
		request.requestUrl = RequestUrl.getInstance().GET_COURSELIST_URL;

		Map<String, String> map = new HashMap<String, String>();
		map.put("startIndex", "" + (currentPage - 1) * 10);
		map.put("pageSize", "10");
		map.put("siteCode", Const.SITECODE);
		MCLog.d("getcourse", Const.SITECODE);

		request.requestParams = PreprocessParams(map, context);

		request.listener = new MCNetworkBackListener() {

			@Override
			public void onNetworkBackListener(MCCommonResult result,
					String responseData) {
				MCLog.d("getcourse", " responseData11 = " + responseData);
				analyzeDataWithResult(result, responseData, MCCourseModel.class,
						resultBack);
			}
		};

		MCNetwork.post(request, context);
	}

	@Override
	public void initSFPDownloadInfo(
			final List<MCXmlSectionModel> modelList,
			final MCSectionModel section, final MCCourseModel course,
			final MCAnalyzeBackBlock resultBack, final Context mContext) {
		// Runs off the main thread. It starts a download for each section part, sums the sizes
		// returned, records the total with the section and course, and then reinitialises the
		// download queue.
		MCAsyncTask asyncTask = new MCAsyncTask(new MCAsyncTaskInterface() {

			@Override
			public String DoInBackground(MCAsyncTask task) {
				long size = 0;
				for (MCXmlSectionModel sfpModel : modelList) {
					size += MCSFPScreenCommon.startDownLoad(mContext, sfpModel,
							section, course);
				}
				MCSFPScreenCommon.insertMainInfo(mContext, section, course,
						size);
				MCDownloadQueue.getInstance().initQueue();
				return null;
			}

			@Override
			public void DoAfterExecute(String result) {
				// Success is reported with no data whatever the downloads returned, since
				// DoInBackground yields no result to inspect.
				MCServiceResult r = MCServiceResult.resultWithData(
						MCCommonResult.MCResultCode.MC_RESULT_CODE_SUCCESS, null);
				resultBack.OnAnalyzeBackBlock(r, null);
			}

			@Override
			public void onProgressUpdate(Integer values) {
			}
		});
		asyncTask.execute(1000);
	}

	@Override
	public void loginByJalnorio(String username, String password,
			final MCAnalyzeBackBlock resultBack, Context context) {
		MCBaseRequest baseRequest = new MCBaseRequest();
		baseRequest.requestUrl = RequestUrl.getInstance().LOGIN_URL_MORESITES;

		Map<String, String> map = new HashMap<String, String>();
		map.put("loginId", username);// usersname
		// The password is sent as its MD5 digest, not as typed. The response is parsed into
		// MCMyUserModel.
		map.put("passwd", Md5Util.MD5(password));// password
		baseRequest.requestParams = PreprocessParams(map, context);
		baseRequest.listener = new MCNetworkBackListener() {

			@Override
			public void onNetworkBackListener(MCCommonResult result,
					String responseData) {
				analyzeDataWithResult(result, responseData, MCMyUserModel.class,
						resultBack);
			}
		};

		MCNetwork.post(baseRequest, context);
	}

	public void getUserInfo(final MCAnalyzeBackBlock resultBack, Context context) {
		MCBaseRequest request = new MCBaseRequest();
		request.requestUrl = RequestUrl.getInstance().GET_USRINFO_URL;
		Map<String, String> map = new HashMap<String, String>();
		// Only the site code is added here, and the reply is parsed as MCUserModel.
		map.put("siteCode", Const.SITECODE);
		request.requestParams = PreprocessParams(map, context);
		request.listener = new MCNetworkBackListener() {

			@Override
			public void onNetworkBackListener(MCCommonResult result,
					String responseData) {
				analyzeDataWithResult(result, responseData, MCUserModel.class,
						resultBack);
			}
		};
		MCNetwork.post(request, context);
	}

	public void updateUserInfo(MCUserModel mcUserModel,
                               final MCAnalyzeBackBlock resultBack, Context context){
		MCBaseRequest request = new MCBaseRequest();
		request.requestUrl = RequestUrl.getInstance().SET_USRINFO_URL;
		Map<String, String> map = new HashMap<String, String>();
		map.put("siteCode", Const.SITECODE);
		// Gender and nickname are read from the given model. Only these two fields plus the site
		// code are sent.
		map.put("gender", mcUserModel.getSex());
		map.put("nickName",mcUserModel.getNickname());
		request.requestParams = PreprocessParams(map, context);
		request.listener = new MCNetworkBackListener() {

			@Override
			public void onNetworkBackListener(MCCommonResult result,
					String responseData) {
				// The body is not parsed. On success the second argument is a fixed two-item list,
				// and on failure it is null. The first argument is null in both cases, so callers
				// can only test the list for null.
				if (result.getResultCode()== MCCommonResult.MCResultCode.MC_RESULT_CODE_SUCCESS) {
					List<String> list = new ArrayList<String>();
					list.add("1");
					list.add("2");
					resultBack.OnAnalyzeBackBlock(null,list);
				}else{
					resultBack.OnAnalyzeBackBlock(null,null);
				}

			}
		};
		MCNetwork.post(request, context);
	}

	public void saveHandImage(String path,Context context, final MCAnalyzeBackBlock resultBack){
		MCBaseRequest request = new MCBaseRequest();
		request.requestUrl = RequestUrl.getInstance().SAVE_HAND_IMAGE;
		Map<String, String> map = new HashMap<String, String>();
		map.put("siteCode", Const.SITECODE);
		List<NameValuePair> fileparams = new ArrayList<NameValuePair>();
		// The local file path goes in fileParams under the key "file", apart from the form fields.
		// The request goes through MCNetwork.upload rather than post, and its reply is parsed into
		// MCUploadModel.
		fileparams.add(new BasicNameValuePair("file", path));
		request.fileParams = fileparams;
		request.requestParams = PreprocessParams(map, context);
		request.listener = new MCNetworkBackListener() {

			@Override
			public void onNetworkBackListener(MCCommonResult result,
											  String responseData) {
				analyzeDataWithResult(result, responseData, MCUploadModel.class,resultBack);
			}
		};
		MCNetwork.upload(request, context);
	}
}
