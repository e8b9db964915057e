package com.jalnorio.imooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jalnorio.imooc.logic.model.MCMyUserModel;
import com.jalnorio.imooc.logic.model.SiteModel;
import com.jalnorio.imooc.ui.index.MCMainActivity;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.utils.Const;
import com.whatyplugin.imooc.logic.utils.RequestUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	@Test
	public void signInSavesUserAndSiteAndOpensMain() throws Exception {
		Intent next = Stub.signIn();
		assertEquals(MCMainActivity.class.getName(), next.getComponent().getClassName());
		MCUserDefaults saved = MCUserDefaults.getUserDefaults(RuntimeEnvironment.getApplication(), Contants.USERINFO_FILE);
		assertEquals("student", saved.getString(Contants.UID));
		assertEquals("小明", saved.getString(Contants.NICKNAME));
		assertFalse(saved.getString(Contants.LOGIN_TOKEN).isEmpty());
		assertEquals(Stub.site(), saved.getString(Contants.ADDRESS));
		assertEquals(Stub.site(), saved.getString(Contants.LEARNSPACEADDRESS));
		assertEquals("demo", Const.SITECODE);
		assertEquals(Stub.site() + "/mobile/course_courseList.action", RequestUrl.getInstance().GET_COUSELIST_URL);
		assertEquals(Stub.site() + "/learnspace/mobile/course_firstCourseList.action",
				RequestUrl.getInstance().GET_FIRSTCOUSELIST_URL);
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		Stub.point(Stub.site());
		Activity login = Stub.login("student", "wrong");
		Stub.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void anEmptyFieldSendsNothing() throws Exception {
		Stub.point(Stub.site());
		Activity login = Stub.login("student", "");
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void nickNameFallsBackToLoginId() {
		MCMyUserModel user = (MCMyUserModel) new MCMyUserModel().modelWithData("{loginId:'s1', nickName:' '}");
		assertEquals("s1", user.nickName);
		user = (MCMyUserModel) new MCMyUserModel().modelWithData("{loginId:'s1', nickName:'Ann', site:{code:'x'}}");
		assertEquals("Ann", user.nickName);
		assertEquals("x", user.siteModel.code);
	}

	@Test
	public void siteAddsHttpOnlyWhereMissing() {
		SiteModel site = (SiteModel) new SiteModel()
				.modelWithData("{domain:'a.example:80', learnspaceAddress:'HTTPS://b.example'}");
		assertEquals("http://a.example:80", site.domain);
		assertEquals("HTTPS://b.example", site.learnspaceaddress);
		assertTrue(new SiteModel().modelWithData("") == null);
	}
}
