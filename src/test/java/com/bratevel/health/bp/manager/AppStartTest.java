/*
 * Drives app start-up paths under Robolectric: the push alias upload at launch, the crash
 * handler's log file and exit, the splash screen's choice between the guide and the main screen,
 * and join-family links opened through the splash screen. Invite links are built from the settings
 * screen of a signed-in user and fed back as view intents. Each link case then checks which
 * activity the splash screen starts next.
 */
package com.bratevel.health.bp.manager;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.bratevel.health.bp.manager.app.CrashHandler;
import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.codec.TextCodec;
import com.bratevel.health.bp.manager.crypto.CryptoUtils;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

public class AppStartTest extends AppTest {
	@Test
	public void startUploadsPushAliasOnce() throws Exception {
		// The expected alias is the token built from this device's id. The application's onCreate
		// has already run by the time a Robolectric test body starts.
		String alias = AppUtils.buildToken(AppUtils.getDeviceId(app));
		assertEquals(alias, cn.jpush.android.api.d.alias);
		// Waits until the server has received exactly one push and the alias is stored under
		// _token in the token preferences.
		await(() -> server.pushed.size() == 1 && alias.equals(app.getSharedPreferences("token", 0).getString("_token", null)));
		// A second onCreate, followed by a pause for background work, must leave the push count at
		// one.
		app.onCreate();
		Thread.sleep(300);
		assertEquals(1, server.pushed.size());
	}

	@Test
	public void crashWritesTraceAndDeletesTxtFiles() throws Exception {
		File old = new File(app.getFilesDir(), "old.txt");
		old.createNewFile();
		// This security manager allows every permission but turns System.exit into a
		// SecurityException that carries the status, so the handler's exit can be checked without
		// ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			fail();
		} catch (SecurityException e) {
			// The handler must exit with status 10.
			assertEquals("exit 10", e.getMessage());
		} finally {
			// Cleared in finally, so later tests run without the exit trap.
			System.setSecurityManager(null);
		}
		// Existing .txt files in the files directory are deleted, and the storage directory then
		// holds a crash-<digits>.txt that includes the exception's type and message.
		assertFalse(old.exists());
		File[] logs = new File(AppUtils.getStoragePath("")).listFiles();
		assertTrue(logs[0].getName().matches("crash-\\d+\\.txt"));
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: boom"));
		// The crash toast must begin with the crash_message text.
		await(() -> String.valueOf(toast()).startsWith(text(R.string.crash_message)));
	}

	@Test
	public void splashOpensGuideOnceThenMain() {
		SplashActivity splash = start(SplashActivity.class, null);
		// Advances the main looper 1.5 seconds, so any delayed activity start has run before next
		// reads it.
		idle(1500);
		Intent guide = next(splash);
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		GuideActivity activity = start(GuideActivity.class, guide);
		activity.findViewById(R.id.guide_start_btn).performClick();
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		// A second launch goes straight to main, so the guide is shown only once.
		splash = start(SplashActivity.class, null);
		idle(1500);
		assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
	}

	/** The link that an invite of this signed-in user opens, as its web page hands it to the app. */
	private Uri inviteLink() {
		String url = start(MainActivity.class, null).settingFragment.buildJoinFamilyUrl();
		String path = new String(Base64.decode(Uri.parse(url).getQueryParameter("u"), Base64.DEFAULT));
		return Uri.parse("bpmanager://joinfamily/" + path);
	}

	private Intent open(Uri link) {
		SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link));
		idle(1500);
		return next(splash);
	}

	@Test
	public void joinFamilyLinkOpensLoginForAnotherUser() {
		UserBean inviter = signUp("ann");
		Uri link = inviteLink();
		// While a user is signed in, the link opens main. After sign-out, the same link opens
		// login with the inviter's server id, type 0 and the "ann nick" nickname that signUp set.
		assertEquals(MainActivity.class.getName(), open(link).getComponent().getClassName());
		NetworkUtils.saveUser(app, null);
		Intent login = open(link);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(inviter.getServerId(), login.getStringExtra("serverId"));
		assertEquals(0, login.getIntExtra("type", -1));
		assertEquals("ann nick", login.getStringExtra("name"));
	}

	@Test
	public void staleShortOrForeignLinksOpenMain() {
		// Each path part is encrypted on its own and trimmed, and the timestamps are in seconds.
		String now = CryptoUtils.encrypt(String.valueOf(System.currentTimeMillis() / 1000)).trim();
		String old = CryptoUtils.encrypt(String.valueOf(System.currentTimeMillis() / 1000 - 3601)).trim();
		String id = CryptoUtils.encrypt("u9").trim();
		String name = CryptoUtils.encrypt("x").trim();
		// Four paths that must all fall back to main: a timestamp 3601 seconds old, a third part
		// of 11 instead of 1, only three parts, and a plain id with a third part that TextCodec
		// cannot decode, as the last assert confirms.
		String[] paths = {old + "/" + id + "/" + CryptoUtils.encrypt("1").trim() + "/" + name,
				now + "/" + id + "/" + CryptoUtils.encrypt("11").trim() + "/" + name,
				now + "/" + id + "/" + CryptoUtils.encrypt("1").trim(), now + "/garbage/AAAA/" + name};
		for (String path : paths) {
			Intent next = open(Uri.parse("bpmanager://joinfamily/" + path));
			// The path serves as the assertion message, so a failure names its case.
			assertEquals(path, MainActivity.class.getName(), next.getComponent().getClassName());
		}
		assertEquals(null, TextCodec.decode("AAAA"));
	}
}
