package com.jalnorio.imooc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.ui.index.MCInitInformation;
import com.jalnorio.imooc.ui.index.MCMainActivity;
import com.jalnorio.imooc.ui.login.MCNewLoginActivity;
import com.whatyplugin.base.storage.MCUserDefaults;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCServiceResult;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;
import com.whatyplugin.imooc.logic.utils.Const;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts stubs/server.py once on a free port and drives the app against it. */
public class Stub {
	private static String site;

	public static class Answer implements MCAnalyzeBackBlock {
		public MCServiceResult result;
		public List list;

		@Override
		public void OnAnalyzeBackBlock(MCServiceResult result, List resultList) {
			this.result = result;
			list = resultList;
		}
	}

	public static synchronized String site() throws Exception {
		if (site == null) {
			int port;
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			Process p = new ProcessBuilder("python3", "stubs/server.py", "" + port)
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
			for (int i = 0; i < 100 && site == null; i++) {
				try (Socket s = new Socket("127.0.0.1", port)) {
					site = "http://127.0.0.1:" + port;
				} catch (Exception e) {
					Thread.sleep(50);
				}
			}
		}
		return site;
	}

	/** Points the site setting at the server, as a fresh start of the app would read it. */
	public static Context point(String site) {
		Context app = RuntimeEnvironment.getApplication();
		MCUserDefaults.getUserDefaults(app, Contants.USERINFO_FILE).put(Contants.ADDRESS, site)
				.put(Contants.LEARNSPACEADDRESS, site);
		Const.SITECODE = "";
		MCInitInformation.initPluginParams(app);
		return app;
	}

	/** Starts the launcher and, on the login screen it opens, types the two fields and presses login. */
	public static Activity login(String id, String password) {
		Robolectric.buildActivity(MCMainActivity.class).setup();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(next.getComponent().getClassName().equals(MCNewLoginActivity.class.getName()));
		Activity login = Robolectric.buildActivity(MCNewLoginActivity.class, next).setup().get();
		((EditText) login.findViewById(R.id.login_id)).setText(id);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	/** Signs in as the server's user and returns the intent of the screen that follows. */
	public static Intent signIn() throws Exception {
		point(site());
		login("student", "123456");
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	public static Answer call(Consumer<MCAnalyzeBackBlock> request) throws InterruptedException {
		Answer answer = new Answer();
		request.accept(answer);
		await(() -> answer.result != null);
		return answer;
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("timed out");
	}
}
