/*
 * Process-wide singleton that forwards sign-in and go-to-main requests to one installed
 * MCLoginInterface. setLoginInterface must run before loginIn or jumpToMain, which otherwise throw
 * NullPointerException, and a later call replaces the earlier listener.
 */
package com.whatyplugin.imooc.logic.proxy;

import android.content.Context;

public class MCLoginProxy {
	public interface MCLoginInterface {
		void loginInListener(Context context);

		void jumpToMainListener(Context context);
	}

	private static final MCLoginProxy INSTANCE = new MCLoginProxy();
	private MCLoginInterface loginInterface;

	public static MCLoginProxy loginInstance() {
		return INSTANCE;
	}

	public void setLoginInterface(MCLoginInterface loginInterface) {
		this.loginInterface = loginInterface;
	}

	public void loginIn(Context context) {
		loginInterface.loginInListener(context);
	}

	public void jumpToMain(Context context) {
		loginInterface.jumpToMainListener(context);
	}
}
