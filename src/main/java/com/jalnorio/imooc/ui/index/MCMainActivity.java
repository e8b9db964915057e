/*
 * Routes by saved sign-in state: without a stored user it hands off to the login proxy and closes,
 * otherwise it shows the course fragment.
 */
package com.jalnorio.imooc.ui.index;

import android.app.Activity;
import android.os.Bundle;

import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.proxy.MCLoginProxy;
import com.whatyplugin.imooc.logic.save.MCSaveData;

public class MCMainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String uid = MCSaveData.getUserInfo(Contants.UID, this);
		if (uid.isEmpty() || uid.equals(Contants.DEFAULT_UID)) {
			MCLoginProxy.loginInstance().loginIn(this);
			finish();
		} else if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, new MyMoocFragmentWeixun()).commit();
		}
	}
}
