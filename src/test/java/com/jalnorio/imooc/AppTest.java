package com.jalnorio.imooc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.logic.model.MCMyUserModel;
import com.jalnorio.imooc.logic.service_.MCCommonService;
import com.jalnorio.imooc.ui.index.*;
import com.jalnorio.imooc.ui.login.MCNewLoginActivity;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCCourseModel;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;
import com.whatyplugin.imooc.logic.utils.*;

import java.io.*;
import java.util.List;
import java.util.function.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static String site;
	static Application app;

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
		Const.SITECODE = "";
		MCInitInformation.initPluginParams(app);
	}

	static Activity login(String id, String password) {
		Robolectric.buildActivity(MCMainActivity.class).setup();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(MCNewLoginActivity.class.getName(), next.getComponent().getClassName());
		Activity login = Robolectric.buildActivity(MCNewLoginActivity.class, next).setup().get();
		((EditText) login.findViewById(R.id.login_id)).setText(id);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	static Intent signIn() throws Exception {
		point();
		login("student", "123456");
		Intent[] next = new Intent[1];
		await(500, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	static List call(Consumer<MCAnalyzeBackBlock> request) throws Exception {
		Object[] answer = new Object[1];
		request.accept((result, list) -> answer[0] = list == null ? "" : list);
		await(500, () -> answer[0] != null);
		return answer[0] instanceof List ? (List) answer[0] : null;
	}

	static void await(int steps, BooleanSupplier done) throws Exception {
		for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void signInSavesUserAndSiteAndOpensMain() throws Exception {
		assertEquals(MCMainActivity.class.getName(), signIn().getComponent().getClassName());
		assertEquals("student", MCUserDefaults.getUserDefaults(app, Contants.USERINFO_FILE).getString(Contants.UID));
		assertEquals("demo", Const.SITECODE);
		assertEquals(site + "/mobile/course_courseList.action", RequestUrl.getInstance().GET_COUSELIST_URL);
	}

	@Test
	public void loginSendsNoEmptyFieldAndShowsTheServersMessage() throws Exception {
		point();
		Activity login = login("student", "");
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.password)).setText("wrong");
		login.findViewById(R.id.login_btn).performClick();
		await(500, () -> ShadowToast.shownToastCount() > 1);
		await(25, () -> false);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void nickNameFallsBackAndSiteGetsHttp() {
		MCMyUserModel user = (MCMyUserModel) new MCMyUserModel().modelWithData("{loginId:s1, nickName:' ', site:{domain:a.example,"
				+ "learnspaceAddress:'HTTPS://b'}}");
		assertEquals("s1", user.nickName);
		assertEquals("http://a.example", user.siteModel.domain);
		assertEquals("HTTPS://b", user.siteModel.learnspaceaddress);
	}

	@Test
	public void myCoursesShowEachCourseWithItsStatus() throws Exception {
		Activity main = Robolectric.buildActivity(MCMainActivity.class, signIn()).setup().get();
		ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		await(500, () -> list.getCount() == 10);
		for (int i = 0; i < 2; i++) {
			TextView status = list.getAdapter().getView(i, null, list).findViewById(R.id.learningTrue);
			assertEquals(i == 0 ? "已完" : "在学", status.getText().toString());
			assertEquals(main.getColor(i == 0 ? R.color.learning_flag_True : R.color.learning_flag_Flase),
					status.getCurrentTextColor());
		}
	}

	@Test
	public void courseListsPageForVisitorsAndUsers() throws Exception {
		point();
		MCCommonService service = new MCCommonService();
		assertNull(call(b -> service.getMyCourse("", 1, b, app)));
		assertEquals(10, call(b -> service.getAllCourse(1, "", b, app)).size());
		assertEquals("公开课11", ((MCCourseModel) call(b -> service.getAllCourse(2, "", b, app)).get(0)).getName());
		signIn();
		assertEquals("我的课程11", ((MCCourseModel) call(b -> service.getAllCourse(2, "", b, app)).get(0)).getName());
	}
}
