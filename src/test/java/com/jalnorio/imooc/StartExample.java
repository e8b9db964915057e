package com.jalnorio.imooc;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.ui.index.MCMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** The README's start example. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		AppTest.point(System.getProperty("site"));
		Activity screen = AppTest.login(System.getProperty("login"), System.getProperty("password"));
		AppTest.await(100, () -> false);
		Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
		String rows = "";
		if (next != null) {
			screen = Robolectric.buildActivity(MCMainActivity.class, next).setup().get();
			AppTest.await(100, () -> false);
			ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
			for (int i = 0; i < list.getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				for (int id : new int[] {R.id.name, R.id.desc, R.id.learnedcount_tv, R.id.learningTrue}) {
					rows += ((TextView) row.findViewById(id)).getText() + (id == R.id.learningTrue ? "\n" : " | ");
				}
			}
		}
		System.out.println(screen.getClass().getSimpleName() + ", message: " + ShadowToast.getTextOfLatestToast() + "\n" + rows);
	}
}
