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

/** The start example (see README): signs in on the login screen and prints the screen that is open. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	static String texts(View v) {
		String s = "";
		if (v instanceof ListView) {
			for (int i = 0; i < ((ListView) v).getCount(); i++) {
				s += "\n" + texts(((ListView) v).getAdapter().getView(i, null, (ViewGroup) v));
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				s += texts(((ViewGroup) v).getChildAt(i));
			}
		} else if (v instanceof TextView && !(v instanceof EditText)) {
			s = ((TextView) v).getText() + "  ";
		}
		return s;
	}

	@Test
	public void start() throws Exception {
		AppTest.point(System.getProperty("site"));
		Activity screen = AppTest.login(System.getProperty("login"), System.getProperty("password"));
		int[] n = {0};
		AppTest.await(() -> ++n[0] > 100);
		Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			screen = Robolectric.buildActivity(MCMainActivity.class, next).setup().get();
			AppTest.await(() -> ++n[0] > 200);
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName() + "\nMessage: "
				+ ShadowToast.getTextOfLatestToast() + "\n" + texts(screen.getWindow().getDecorView()));
	}
}
