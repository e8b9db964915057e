package com.jalnorio.imooc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.widget.EditText;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.logic.model.*;
import com.jalnorio.imooc.ui.index.*;
import com.jalnorio.imooc.ui.login.MCNewLoginActivity;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;
import com.whatyplugin.imooc.logic.utils.*;

import java.net.*;
import java.util.List;
import java.util.function.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static String site;
	static Context app = RuntimeEnvironment.getApplication();

	static class Answer implements MCAnalyzeBackBlock {
		MCServiceResult result;
		List list;

		public void OnAnalyzeBackBlock(MCServiceResult result, List resultList) {
			this.result = result;
			list = resultList;
		}
	}

	/** Starts stubs/server.py on a free port once and points the site setting at it, as the app reads it at start. */
	static String point() throws Exception {
		if (site == null) {
			int port;
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			Process p = new ProcessBuilder("python3", "stubs/server.py", "" + port).start();
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
			await(() -> {
				try (Socket s = new Socket("127.0.0.1", port)) {
					return true;
				} catch (Exception e) {
					return false;
				}
			});
			site = "http://127.0.0.1:" + port;
		}
		return point(site);
	}

	static String point(String site) {
		app = RuntimeEnvironment.getApplication();
		MCUserDefaults.getUserDefaults(app, Contants.USERINFO_FILE).put(Contants.ADDRESS, site)
				.put(Contants.LEARNSPACEADDRESS, site);
		Const.SITECODE = "";
		MCInitInformation.initPluginParams(app);
		return site;
	}

	/** Starts the launcher and, on the login screen it opens, types both fields and presses login. */
	static Activity login(String id, String password) {
		Robolectric.buildActivity(MCMainActivity.class).setup();
		Intent next = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(MCNewLoginActivity.class.getName(), next.getComponent().getClassName());
		Activity login = Robolectric.buildActivity(MCNewLoginActivity.class, next).setup().get();
		((EditText) login.findViewById(R.id.login_id)).setText(id);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	/** Signs in as the stub's user; the intent of the screen that follows. */
	static Intent signIn() throws Exception {
		point();
		login("student", "123456");
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf((android.app.Application) app).getNextStartedActivity()) != null);
		return next[0];
	}

	static Answer call(Consumer<MCAnalyzeBackBlock> request) throws Exception {
		Answer answer = new Answer();
		request.accept(answer);
		await(() -> answer.result != null);
		return answer;
	}

	/** Runs the main looper until done holds, ten seconds at most. */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500; i++) {
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("timed out");
	}

	@Test
	public void signInSavesUserAndSiteAndOpensMain() throws Exception {
		Intent next = signIn();
		assertEquals(MCMainActivity.class.getName(), next.getComponent().getClassName());
		MCUserDefaults saved = MCUserDefaults.getUserDefaults(app, Contants.USERINFO_FILE);
		assertEquals("student", saved.getString(Contants.UID));
		assertEquals("小明", saved.getString(Contants.NICKNAME));
		assertEquals(32, saved.getString(Contants.LOGIN_TOKEN).length());
		assertEquals(site, saved.getString(Contants.ADDRESS));
		assertEquals(site, saved.getString(Contants.LEARNSPACEADDRESS));
		assertEquals("demo", Const.SITECODE);
		assertEquals(site + "/mobile/course_courseList.action", RequestUrl.getInstance().GET_COUSELIST_URL);
		assertEquals(site + "/learnspace/mobile/course_firstCourseList.action",
				RequestUrl.getInstance().GET_FIRSTCOUSELIST_URL);
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		point();
		Activity login = login("student", "wrong");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void anEmptyFieldSendsNothing() throws Exception {
		point();
		login("student", "");
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void userModelsFillGaps() {
		MCMyUserModel user = (MCMyUserModel) new MCMyUserModel().modelWithData("{loginId:'s1', nickName:' '}");
		assertEquals("s1", user.nickName);
		user = (MCMyUserModel) new MCMyUserModel().modelWithData("{nickName:'Ann', site:{domain:'a.example:80',"
				+ "learnspaceAddress:'HTTPS://b.example'}}");
		assertEquals("Ann", user.nickName);
		assertEquals("http://a.example:80", user.siteModel.domain);
		assertEquals("HTTPS://b.example", user.siteModel.learnspaceaddress);
	}
}
