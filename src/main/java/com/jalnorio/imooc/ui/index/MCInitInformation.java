/*
 * Configures the shared Const and RequestUrl settings at startup and registers what happens when a
 * login or a jump to the main screen is requested. initPluginParams first runs initConstParams,
 * which fixes paths and defaults, rebuilds the request endpoints from values saved in the
 * user-info store and registers a login listener. initPluginParams then registers its own listener
 * with the same behaviour.
 */
package com.jalnorio.imooc.ui.index;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnorio.imooc.ui.login.MCNewLoginActivity;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.proxy.MCLoginProxy;
import com.whatyplugin.imooc.logic.utils.Const;
import com.whatyplugin.imooc.logic.utils.RequestUrl;

public class MCInitInformation {

	/**
	 * Base address for the portal endpoints. It is replaced by the saved address when one exists
	 * and, being static, keeps that value for the rest of the process.
	 */
	private static String WEBTRN_URL = "https://portal.example";
	
	/**
	 * 初始化插件的一些参数
	 * */
	public static void initPluginParams(Context context) {
		//初始化Const的参数
		initConstParams();
		
		//初始化登录事件监听器
		MCLoginProxy.loginInstance().setLoginInterface(new MCLoginProxy.MCLoginInterface() {
			
			//重新登录
			@Override
			public void loginInListener(Context context) {
				//处理逻辑
				Intent loginIntent = new Intent(context, MCNewLoginActivity.class);
				context.startActivity(loginIntent);
			}
			
			@Override
			public void jumpToMainListener(Context context) {
				Intent mainIntent = new Intent(context, MCMainActivity.class);
				context.startActivity(mainIntent);
			}
		});
		
	}
	
	private static void initConstParams() {
		//初始化路径
		Const.BASE_PATH = "/learnspace";
		// 保留是否显示用户名
		Const.SHOW_USERNAME = false;
		Const.USERNAME = "student";
		Const.PASSWORD = "PASSWORD_PLACEHOLDER";
		//初始化客户端的下载地址
		Const.DOWNURL = "http://download.example/cms/firm/index.htm";
		//发送邮件的
		Const.SENDMAIL = new String[]{"feedback@mail.example"};
		
		updateMyRequestUrl();

		// 初始化事件
		MCLoginProxy.loginInstance().setLoginInterface(new MCLoginProxy.MCLoginInterface() {

			// 重新登录
			@Override
			public void loginInListener(Context context) {
				// 处理逻辑
				Intent loginIntent = new Intent(context,
						MCNewLoginActivity.class);
				context.startActivity(loginIntent);
			}

			@Override
			public void jumpToMainListener(Context context) {
				Intent mainIntent = new Intent(context, MCMainActivity.class);
				context.startActivity(mainIntent);
			}
		});
	}

	private static void updateMyRequestUrl() {
		String site = MCUserDefaults.getUserDefaults(
				MCMainApplication.getInstance(), Contants.USERINFO_FILE)
				.getString(Contants.ADDRESS);
		String siteCode = MCUserDefaults.getUserDefaults(
				MCMainApplication.getInstance(), Contants.USERINFO_FILE)
				.getString(Contants.SITE_CODE);
		String localPath = MCUserDefaults.getUserDefaults(
				MCMainApplication.getInstance(), Contants.USERINFO_FILE)
				.getString(Contants.LEARNSPACEADDRESS);
		// Each saved value overrides its default only when non-empty, so a first launch with
		// nothing saved keeps the built-in local URL, site code and portal address.
		if (!TextUtils.isEmpty(localPath)) {
			Const.SITE_LOCAL_URL = localPath;
		}
		if (!TextUtils.isEmpty(site)) {
			WEBTRN_URL = site;
		}
		if (!TextUtils.isEmpty(siteCode)) {
			Const.SITECODE = siteCode;
		}

		RequestUrl.initUrl();

		RequestUrl.getInstance().LOGIN_URL_MORESITES = WEBTRN_URL
				+ "/mobile/login_mobileLogin.action";
		RequestUrl.getInstance().GET_USRINFO_URL = WEBTRN_URL
				+ "/mobile/userInfo_infoDetail.action";
		RequestUrl.getInstance().GET_COURSELIST_URL = WEBTRN_URL
				+ "/mobile/course_courseList.action";
		RequestUrl.getInstance().SET_USRINFO_URL = WEBTRN_URL
				+ "/mobile/userInfo_updateInfo.action";
		RequestUrl.getInstance().SAVE_HAND_IMAGE = WEBTRN_URL
				+ "/mobile/userInfo_updatePhoto.action";
	}
}
