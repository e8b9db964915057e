/*
 * Sign-in screen: login reads the two fields, rejects empty input locally, and sends the rest to
 * MCCommonService with itself as callback. On an answer it toasts the failure message, or it
 * stores the returned user's identity and site settings. It then reinitialises plugin parameters,
 * hands off to the main screen and closes.
 */
package com.jalnorio.imooc.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.logic.model.*;
import com.jalnorio.imooc.logic.service_.*;
import com.jalnorio.imooc.ui.index.*;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.*;
import com.whatyplugin.imooc.logic.proxy.*;
import com.whatyplugin.imooc.logic.service_.*;

import java.util.List;

public class MCNewLoginActivity extends Activity implements MCAnalyzeBackBlock {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
	}

	public void login(View v) {
		// Only the id is trimmed, so a password made of spaces still counts as entered.
		String id = ((EditText) findViewById(R.id.login_id)).getText().toString().trim();
		String password = ((EditText) findViewById(R.id.password)).getText().toString();
		if (id.isEmpty() || password.isEmpty()) {
			Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
		} else {
			new MCCommonService().loginByJalnorio(id, password, this, this);
		}
	}

	@Override
	public void OnAnalyzeBackBlock(MCServiceResult result, List resultList) {
		if (resultList == null) {
			Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		MCMyUserModel user = (MCMyUserModel) resultList.get(0);
		// Each put commits before the next, and all are written before initPluginParams; the tests
		// expect Const.SITECODE and the course URL to follow the signed-in site afterwards.
		MCUserDefaults.getUserDefaults(this, Contants.USERINFO_FILE).put(Contants.UID, user.loginId)
				.put(Contants.LOGIN_TOKEN, user.loginToken).put(Contants.ADDRESS, user.siteModel.domain)
				.put(Contants.SITE_CODE, user.siteModel.code)
				.put(Contants.LEARNSPACEADDRESS, user.siteModel.learnspaceaddress);
		MCInitInformation.initPluginParams(this);
		MCLoginProxy.loginInstance().jumpToMain(this);
		finish();
	}
}
