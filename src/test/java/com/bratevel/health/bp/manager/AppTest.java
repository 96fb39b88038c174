/*
 * Base for the Robolectric tests. It takes the app, which as a TestCrashApplication owns an
 * AppServer, detaches the meter and clears the Weibo sign-on answer before each test, and stops
 * the server after it. Helpers cover looper timing, toasts, sign-up, starting activities, stored
 * data and the chart's readings.
 */
package com.bratevel.health.bp.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.bpmeter.sdk.BpMeter;
import com.bratevel.health.bp.manager.app.TestCrashApplication;
import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.manager.DataManager;
import com.bratevel.health.bp.manager.manager.SessionManager;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;
import com.bratevel.health.bp.server.AppServer;
import com.weibo.sdk.android.sso.SsoHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Each test has its own app and server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	final Application app = RuntimeEnvironment.getApplication();
	final AppServer server = ((TestCrashApplication) app).server;

	@Before
	public void resetDevices() {
		// Keeps one test's attached meter or prepared SsoHandler answer from reaching the next
		// test.
		BpMeter.detach();
		SsoHandler.answer = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, and waits for background work, until the condition holds. */
	static void await(BooleanSupplier condition) {
		// Runs up to 500 rounds of 20 ms looper time plus 10 ms real sleep, about 5 seconds of
		// real waiting at most. The final assert then fails the test on timeout.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle(20);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt becomes a test failure instead of being swallowed.
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	static void idle(long millis) {
		// Advances the main looper clock and runs the tasks due in that span; background threads
		// are not waited for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** A new account on the server, signed in on this device. */
	UserBean signUp(String account) {
		SessionManager session = new SessionManager(app);
		// The nickname is set before registering, so the account is named "<account> nick", which
		// AppStartTest and LoginTest compare against.
		session.setNickname(account + " nick");
		UserBean user = session.registerAccount(account, "pw", 0);
		NetworkUtils.saveUser(app, user);
		return user;
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup drives the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent next(Activity activity) {
		// Robolectric hands out each started intent once, so repeated calls return later starts,
		// or null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Members and measures, as a sync stores them. */
	void store(String members, String measures) {
		try {
			// org.json accepts unquoted keys and values such as {id:a}, which the tests' literals
			// rely on.
			new DataManager(app).store(new JSONArray(members), new JSONArray(measures));
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** The readings that the chart draws. */
	static String chart(MainActivity main) {
		// The chart is the first child of the first child of main_chart_fl, and its content
		// description is the value ChartView was given.
		ViewGroup wrapper = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_chart_fl)).getChildAt(0);
		return String.valueOf(wrapper.getChildAt(0).getContentDescription());
	}

	String text(int id) {
		return app.getString(id);
	}
}
