package com.jalnorio.imooc;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.jalnorio.imooc.ui.index.MCMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** The README's start example: signs in on the login screen and prints the screen that opens. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	static String texts(View v) {
		String s = v instanceof TextView && !(v instanceof EditText) ? ((TextView) v).getText() + "  " : "";
		for (int i = 0; v instanceof ListView && i < ((ListView) v).getCount(); i++) {
			s += "\n" + texts(((ListView) v).getAdapter().getView(i, null, (ViewGroup) v));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	@Test
	public void start() throws Exception {
		AppTest.point(System.getProperty("site"));
		Activity screen = AppTest.login(System.getProperty("login"), System.getProperty("password"));
		AppTest.await(100, () -> false);
		Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			screen = Robolectric.buildActivity(MCMainActivity.class, next).setup().get();
			AppTest.await(100, () -> false);
		}
		System.out.println(screen.getLocalClassName() + ", message " + ShadowToast.getTextOfLatestToast() + ":"
				+ texts(screen.getWindow().getDecorView()));
	}
}
