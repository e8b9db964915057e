package com.jalnorio.imooc.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.logic.model.MCMyUserModel;
import com.jalnorio.imooc.logic.service_.MCCommonService;
import com.jalnorio.imooc.ui.index.MCInitInformation;
import com.whatyplugin.base.model.MCCommonResult;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.proxy.MCLoginProxy;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;

import java.util.List;

public class MCNewLoginActivity extends Activity implements MCAnalyzeBackBlock {
	private EditText loginId;
	private EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		loginId = (EditText) findViewById(R.id.login_id);
		password = (EditText) findViewById(R.id.password);
		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = loginId.getText().toString().trim();
				String pwd = password.getText().toString();
				if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pwd)) {
					Toast.makeText(MCNewLoginActivity.this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
					return;
				}
				new MCCommonService().loginByJalnorio(id, pwd, MCNewLoginActivity.this, MCNewLoginActivity.this);
			}
		});
	}

	@Override
	public void OnAnalyzeBackBlock(MCServiceResult result, List resultList) {
		if (result.getResultCode() != MCCommonResult.MCResultCode.MC_RESULT_CODE_SUCCESS) {
			Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		MCMyUserModel user = (MCMyUserModel) resultList.get(0);
		MCUserDefaults.getUserDefaults(this, Contants.USERINFO_FILE).put(Contants.UID, user.loginId)
				.put(Contants.NICKNAME, user.nickName).put(Contants.LOGIN_TOKEN, user.loginToken)
				.put(Contants.ADDRESS, user.siteModel.domain).put(Contants.SITE_CODE, user.siteModel.code)
				.put(Contants.LEARNSPACEADDRESS, user.siteModel.learnspaceaddress);
		MCInitInformation.initPluginParams(this);
		MCLoginProxy.loginInstance().jumpToMain(this);
		finish();
	}
}
