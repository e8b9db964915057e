/*
 * Robolectric tests that drive the app against a local stub server. point() starts the server
 * script once per JVM, reads its port from the first output line and stops it at shutdown. It then
 * points the saved site addresses at the server and reruns plugin setup. start() signs in through
 * the real screens, call() turns a service callback into a return value, and await() polls while
 * idling the main looper so network callbacks are delivered.
 */
package com.jalnorio.imooc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.logic.model.*;
import com.jalnorio.imooc.logic.service_.*;
import com.jalnorio.imooc.ui.index.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer.CircleDrawable;
import com.whatyplugin.base.storage.*;
import com.whatyplugin.imooc.logic.contants.*;
import com.whatyplugin.imooc.logic.model.*;
import com.whatyplugin.imooc.logic.service_.*;
import com.whatyplugin.imooc.logic.utils.*;

import java.io.*;
import java.util.List;
import java.util.function.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static String site;
	static Application app;
	MCCommonService service = new MCCommonService();

	static void point() throws IOException {
		if (site == null) {
			Process p = new ProcessBuilder("python3", "stubs/server.py", "0").redirectError(ProcessBuilder.Redirect.DISCARD).start();
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
			site = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
		}
		point(site);
	}

	static void point(String site) {
		app = RuntimeEnvironment.getApplication();
		MCUserDefaults.getUserDefaults(app, Contants.USERINFO_FILE).put(Contants.ADDRESS, site)
				.put(Contants.LEARNSPACEADDRESS, site);
		// SITECODE is cleared so an earlier sign-in cannot carry its site code into this test.
		Const.SITECODE = "";
		MCInitInformation.initPluginParams(app);
	}

	static Activity open() throws Exception {
		// getNextStartedActivity removes the intent it returns, so each open consumes one started
		// screen.
		Intent next = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
	}

	/** Starts the app and signs in on the screen it opens; the screen shown next. */
	static Activity start(String id, String password) throws Exception {
		// With no saved user, MCMainActivity asks the login proxy for the login screen, which open
		// then builds.
		Robolectric.buildActivity(MCMainActivity.class).setup();
		Activity login = open();
		((EditText) login.findViewById(R.id.login_id)).setText(id);
		((EditText) login.findViewById(R.id.password)).setText(password);
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.login_btn).performClick();
		// Waits up to 500 polls, about ten seconds, until login finishes after success or a new
		// toast shows a refusal.
		await(500, () -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
		return login.isFinishing() ? open() : login;
	}

	static ListView list(Activity main) {
		return (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	static List call(Consumer<MCAnalyzeBackBlock> request) throws Exception {
		Object[] answer = new Object[1];
		// A failure is stored as "" so it differs from no answer yet; both end as null.
		request.accept((result, list) -> answer[0] = list == null ? "" : list);
		await(500, () -> answer[0] != null);
		return answer[0] instanceof List ? (List) answer[0] : null;
	}

	static void await(int steps, BooleanSupplier done) throws Exception {
		for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			// Idling the main looper runs pending onPostExecute callbacks that the sleeping test
			// thread would not otherwise reach.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void signInRefusesEmptyFieldsAndWrongPasswordsThenOpensMain() throws Exception {
		point();
		// An empty password is refused on the device with a toast, before any request.
		start("student", "");
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		start("student", "wrong");
		// About half a second of extra polls leaves time for any further toast before exactly two
		// are counted.
		await(25, () -> false);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(start("student", "123456") instanceof MCMainActivity);
		assertEquals("demo", Const.SITECODE);
		assertEquals(site + "/mobile/course_courseList.action", RequestUrl.getInstance().GET_COURSELIST_URL);
	}

	@Test
	public void siteAddressesKeepTheirSchemeOrGetHttps() {
		SiteModel site = (SiteModel) new SiteModel().modelWithData("{domain:a, learnspaceAddress:'HTTPS://b'}");
		assertEquals("https://a", site.domain);
		assertEquals("HTTPS://b", site.learnspaceaddress);
	}

	@Test
	public void myCoursesShowEachCourseWithItsStatusAndImage() throws Exception {
		point();
		// Pausing the loader keeps the default drawable in place long enough to check it.
		ImageLoader.getInstance().pause();
		ListView list = list(start("student", "123456"));
		await(500, () -> list.getCount() == 10);
		for (int i = 0; i < 2; i++) {
			TextView status = list.getAdapter().getView(i, null, list).findViewById(R.id.learningTrue);
			// Row 0 must show the finished label and colour, and row 1 the learning ones.
			assertEquals(i == 0 ? "已完" : "在学", status.getText());
			assertEquals(app.getColor(i == 0 ? R.color.learning_flag_True : R.color.learning_flag_False),
					status.getCurrentTextColor());
		}
		ImageView image = list.getAdapter().getView(0, null, list).findViewById(R.id.image);
		assertEquals(R.drawable.course_default_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
		ImageLoader.getInstance().resume();
		// After resuming, the circle displayer replaces the drawable with a CircleDrawable.
		await(500, () -> image.getDrawable() instanceof CircleDrawable);
		assertTrue(image.getDrawable() instanceof CircleDrawable);
	}

	@Test
	public void servicesAnswerVisitorsAndSignedInUsers() throws Exception {
		point();
		MCUserModel user = (MCUserModel) new MCUserModel().modelWithData(new JSONObject("{nickName:新名, gender:女}"));
		// Before sign-in the personal calls fail, while page 2 of all courses lists public courses
		// starting from number 11.
		assertNull(call(r -> service.getMyCourse("", 1, r, app)));
		assertNull(call(r -> service.updateUserInfo(user, r, app)));
		assertEquals("公开课11", ((MCCourseModel) call(r -> service.getAllCourse(2, "", r, app)).get(0)).getName());
		start("student", "123456");
		// After sign-in the same call lists the user's own courses, and an update becomes visible
		// through getUserInfo.
		assertEquals("我的课程11", ((MCCourseModel) call(r -> service.getAllCourse(2, "", r, app)).get(0)).getName());
		assertNotNull(call(r -> service.updateUserInfo(user, r, app)));
		assertEquals("新名", ((MCUserModel) call(r -> service.getUserInfo(r, app)).get(0)).getNickname());
	}
}
