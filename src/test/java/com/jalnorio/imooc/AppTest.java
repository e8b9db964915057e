package com.jalnorio.imooc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.logic.model.*;
import com.jalnorio.imooc.logic.service_.MCCommonService;
import com.jalnorio.imooc.ui.index.*;
import com.jalnorio.imooc.ui.login.MCNewLoginActivity;
import com.whatyplugin.base.model.MCCommonResult.MCResultCode;
import com.whatyplugin.base.model.MCXmlSectionModel;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.*;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;
import com.whatyplugin.imooc.logic.utils.*;

import com.whatyplugin.imooc.ui.SFPscreen.MCSFPScreenCommon;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.*;

import org.json.JSONObject;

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
		boolean done;

		public void OnAnalyzeBackBlock(MCServiceResult result, List resultList) {
			this.result = result;
			list = resultList;
			done = true;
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
		await(() -> answer.done);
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

	@Test
	public void myCoursesShowEachCourseWithItsStatusAndImage() throws Exception {
		Activity main = Robolectric.buildActivity(MCMainActivity.class, signIn()).setup().get();
		ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		await(() -> list.getCount() == 10);
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView status = row.findViewById(R.id.learningTrue);
			assertEquals("我的课程" + (i + 1), ((TextView) row.findViewById(R.id.name)).getText().toString());
			assertEquals(i == 0 ? "已完" : "在学", status.getText().toString());
			assertEquals(main.getColor(i == 0 ? R.color.learning_flag_True : R.color.learning_flag_Flase),
					status.getCurrentTextColor());
		}
		ImageView image = list.getAdapter().getView(0, null, list).findViewById(R.id.image);
		int width = image.getLayoutParams().width;
		await(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(0, bitmap.getPixel(0, 0));
		assertEquals(Color.rgb(198, 40, 40), bitmap.getPixel(width / 2, bitmap.getHeight() / 2));
	}

	@Test
	public void courseListsPageForVisitorsAndUsers() throws Exception {
		point();
		MCCommonService service = new MCCommonService();
		assertNull(call(b -> service.getMyCourse("", 1, b, app)).list);
		assertEquals(10, call(b -> service.getAllCourse(1, "", b, app)).list.size());
		assertEquals("公开课11", ((MCCourseModel) call(b -> service.getAllCourse(2, "", b, app)).list.get(0)).getName());
		signIn();
		List page = call(b -> service.getAllCourse(2, "", b, app)).list;
		assertEquals(3, page.size());
		assertEquals("我的课程11", ((MCCourseModel) page.get(0)).getName());
	}

	@Test
	public void userInfoIsReadAndUpdatedAndTheHandImageUploaded() throws Exception {
		point();
		MCCommonService service = new MCCommonService();
		assertNull(call(b -> service.updateUserInfo(new MCUserModel(), b, app)).list);
		signIn();
		MCUserModel user = (MCUserModel) call(b -> service.getUserInfo(b, app)).list.get(0);
		assertEquals("student", user.getId());
		user.setNickname("新名" + System.nanoTime());
		user.setSex("女");
		assertFalse(call(b -> service.updateUserInfo(user, b, app)).list.isEmpty());
		MCUserModel read = (MCUserModel) call(b -> service.getUserInfo(b, app)).list.get(0);
		assertEquals(user.getNickname(), read.getNickname());
		assertEquals("女", read.getSex());
		File photo = File.createTempFile("hand", ".png");
		byte[] bytes = {1, 0, 2, -1};
		Files.write(photo.toPath(), bytes);
		String url = ((MCUploadModel) call(b -> service.saveHandImage(photo.getPath(), app, b)).list.get(0)).url;
		assertArrayEquals(bytes, new URL(url).openStream().readAllBytes());
	}

	@Test
	public void sectionDownloadSavesEachFileAndRecordsTheSize() throws Exception {
		point();
		List<MCXmlSectionModel> files = new ArrayList<MCXmlSectionModel>();
		for (String name : new String[] {"a.mp4", "b.pdf"}) {
			MCXmlSectionModel file = new MCXmlSectionModel();
			file.url = site + "/section/" + name;
			file.fileName = name;
			files.add(file);
		}
		MCSectionModel section = new MCSectionModel();
		section.id = "s1";
		MCCourseModel course = (MCCourseModel) new MCCourseModel().modelWithData(new JSONObject("{id:'c1'}"));
		assertEquals(MCResultCode.MC_RESULT_CODE_SUCCESS, call(b -> new MCCommonService()
				.initSFPDownloadInfo(files, section, course, b, app)).result.getResultCode());
		long size = 0;
		for (MCXmlSectionModel file : files) {
			byte[] served = new URL(file.url).openStream().readAllBytes();
			assertArrayEquals(served, Files.readAllBytes(new File(app.getFilesDir(), "sfp/c1/s1/" + file.fileName).toPath()));
			size += served.length;
		}
		assertEquals("" + size, MCUserDefaults.getUserDefaults(app, MCSFPScreenCommon.DOWNLOAD_FILE).getString("c1/s1"));
	}
}
