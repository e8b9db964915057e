/*
 * Signs in with the site, login and password system properties, waits about two seconds, then
 * prints the screen's class, the latest toast and, on the main screen, the text of child views 1
 * to 4 of each course row.
 */
package com.jalnorio.imooc;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorio.imooc.ui.index.MCMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The README's start example. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		AppTest.point(System.getProperty("site"));
		Activity screen = AppTest.start(System.getProperty("login"), System.getProperty("password"));
		AppTest.await(100, () -> false);
		String text = screen.getClass().getSimpleName() + ", message: " + ShadowToast.getTextOfLatestToast();
		for (int i = 0; screen instanceof MCMainActivity && i < AppTest.list(screen).getCount(); i++) {
			ViewGroup row = (ViewGroup) AppTest.list(screen).getAdapter().getView(i, null, null);
			for (int c = 1; c < 5; c++) {
				// Each row starts a new line, and its later fields are joined with " | ".
				text += (c < 2 ? "\n" : " | ") + ((TextView) row.getChildAt(c)).getText();
			}
		}
		System.out.println(text);
	}
}
