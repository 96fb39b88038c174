/*
 * Drives MainActivity's settings panel the way a user would, by tapping rows and then checking
 * labels, toasts, dialogs, the intents the screen starts, stored preferences and scheduled alarms.
 * The private helpers build on each other: settings() builds a fresh MainActivity and opens its
 * settings tab, signedIn() registers "ann" first and then waits for the first sync, and dialog(),
 * ok(), prompt() and shared() wrap the dialog and chooser steps that several tests repeat. Results
 * depend on the AppServer held in the server field, whose answers explain values such as the
 * member id "u1-1" and the server's error texts. Several tests stop that server to reach the app's
 * network-error path.
 */
package com.bratevel.health.bp.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bpmeter.sdk.BpMeter;
import com.bratevel.health.bp.manager.bean.MeasureBean;
import com.bratevel.health.bp.manager.manager.DataManager;
import com.bratevel.health.bp.manager.manager.SessionManager;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SettingsTest extends AppTest {
	/** The main screen with its settings shown. */
	private static MainActivity settings() {
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.main_setting_tv).performClick();
		idle(0);
		return main;
	}

	/** ann signed in and synced once. */
	private MainActivity signedIn() {
		signUp("ann");
		MainActivity main = settings();
		// Callers count member rows and read the selected member right after this, so the wait for
		// the sync-complete toast keeps those checks from running before the server's answer
		// arrives.
		await(() -> text(R.string.syn_data_comp).equals(toast()));
		return main;
	}

	private static String label(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static AlertDialog dialog() {
		// Running queued work first lets a dialog opened by the click just before exist when the
		// lookup runs. If that click opened no dialog, the latest earlier AlertDialog comes back
		// instead, or null when none was ever shown.
		idle(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	private static void prompt(MainActivity main, int row, String text) {
		main.findViewById(row).performClick();
		((EditText) shadowOf(dialog()).getView()).setText(text);
		// The second dialog() call returns the same dialog, because setting the text opens no new
		// one; confirming it then runs the row's positive action.
		ok(dialog());
	}

	/**
	 * The row is expected to start a chooser-style intent that carries the real intent under
	 * Intent.EXTRA_INTENT; a row that starts a plain intent gives null here.
	 */
	private static Intent shared(MainActivity main, int row) {
		main.findViewById(row).performClick();
		return next(main).getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/**
	 * Covers both states of the sign-in row. Signed out, it shows the login label, hides the
	 * join-family row and opens LoginActivity when tapped; after signedIn() it shows the nickname,
	 * the logout label and one member. The member id "u1-1" follows from AppServer's register
	 * case: with no accounts yet the id is "u" + (0 + 1) = "u1", and the first member gets that id
	 * plus "-1".
	 */
	@Test
	public void signInStateAndFreshSignInSync() {
		MainActivity main = settings();
		assertEquals(text(R.string.login_login), label(main, R.id.ft_setting_show_login_tv));
		assertEquals(View.GONE, main.findViewById(R.id.ft_setting_join_family).getVisibility());
		main.findViewById(R.id.ft_setting_show_login_tv).performClick();
		assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
		main = signedIn();
		assertEquals("ann nick", label(main, R.id.ft_setting_show_name));
		assertEquals(text(R.string.ft_logout_account), label(main, R.id.ft_setting_show_login_tv));
		assertEquals(1, ((ListView) main.findViewById(R.id.main_member_lv)).getCount());
		assertEquals("u1-1", NetworkUtils.getSelectedMemberId(app));
	}

	/**
	 * Confirming the logout dialog must clear the stored user, reset the login time to 0 and empty
	 * the member list on the screen that is already open.
	 */
	@Test
	public void logoutClearsLocalData() {
		MainActivity main = signedIn();
		main.findViewById(R.id.ft_setting_show_login_tv).performClick();
		ok(dialog());
		await(() -> NetworkUtils.getCurrentUser(app) == null);
		assertEquals(text(R.string.login_login), label(main, R.id.ft_setting_show_login_tv));
		assertEquals(0, NetworkUtils.getLoginTime(app));
		assertEquals(0, ((ListView) main.findViewById(R.id.main_member_lv)).getCount());
	}

	/**
	 * A reading added locally and then synced reaches the server. It is gone from local storage
	 * after logout, and it must come back through the next sync once ann signs in again.
	 */
	@Test
	public void syncedReadingReturnsAfterSigningInAgain() {
		MainActivity main = signedIn();
		new DataManager(app).addMeasure(new MeasureBean(128, 84, 70, 5000L, "u1-1"));
		// Without this reset, the sync-complete toast left by signedIn() would satisfy the next
		// wait at once, before this sync has run.
		ShadowToast.reset();
		main.findViewById(R.id.ft_setting_synchro_data).performClick();
		await(() -> text(R.string.syn_data_comp).equals(toast()));
		main.findViewById(R.id.ft_setting_show_login_tv).performClick();
		ok(dialog());
		await(() -> NetworkUtils.getCurrentUser(app) == null);
		assertEquals(0, new DataManager(app).getMeasures("u1-1").size());
		// Signs in through SessionManager and NetworkUtils directly rather than through
		// LoginActivity, so the reading has to come back through the sync that the new screen
		// runs.
		NetworkUtils.saveUser(app, new SessionManager(app).loginAccount("ann", "pw", null, 0));
		main = settings();
		// Lambdas can capture only effectively final locals, and main was reassigned, so the wait
		// reads this copy.
		MainActivity again = main;
		await(() -> "mmHg 128/84".equals(chart(again)));
	}

	/**
	 * The server revokes ann's token while the app still holds it, so sync gets the server's
	 * "Please sign in first" text and logout gets its "Not signed in" text, both as toasts. After
	 * server.stop(), both actions fail on the network instead and show net_error.
	 */
	@Test
	public void logoutAndSyncRefusedOrOfflineToast() {
		MainActivity main = signedIn();
		new SessionManager(app).logout(NetworkUtils.getCurrentUser(app).getToken());
		main.findViewById(R.id.ft_setting_synchro_data).performClick();
		await(() -> "Please sign in first".equals(toast()));
		main.findViewById(R.id.ft_setting_show_login_tv).performClick();
		ok(dialog());
		await(() -> "Not signed in".equals(toast()));
		server.stop();
		main.findViewById(R.id.ft_setting_synchro_data).performClick();
		await(() -> text(R.string.net_error).equals(toast()));
		// Sync has just toasted net_error too, so without clearing the toast the logout wait below
		// would pass before logout had run.
		ShadowToast.reset();
		main.findViewById(R.id.ft_setting_show_login_tv).performClick();
		ok(dialog());
		await(() -> text(R.string.net_error).equals(toast()));
		// A logout that never reached the server leaves the user stored.
		assertEquals("ann", NetworkUtils.getCurrentUser(app).getAccount());
	}

	/**
	 * Only the host, the path and the "u=" parameter name are fixed; the value after "u=" is not
	 * checked.
	 */
	@Test
	public void joinFamilySharesInviteLink() {
		String link = shared(signedIn(), R.id.ft_setting_join_family).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(link.startsWith("http://www.health-app.example/joinfamily/?u="));
	}

	/**
	 * Adds alarms at 07:30, 08:30 and 09:30. After the third, the add row is hidden and three
	 * alarms are scheduled; tapping the first clock removes its view and its alarm and shows the
	 * add row again. The stored clocks are minutes since midnight: 8 × 60 + 30 = 510 and 9 × 60 +
	 * 30 = 570, so only 07:30 (450) is gone.
	 */
	@Test
	public void clocksAddUpToThreeAndTapRemoves() {
		MainActivity main = settings();
		for (int hour = 7; hour < 10; hour++) {
			main.findViewById(R.id.ft_setting_add_clock_ll).performClick();
			TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateTime(hour, 30);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		assertEquals(View.GONE, main.findViewById(R.id.ft_setting_add_clock_ll).getVisibility());
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
		ViewGroup clocks = (ViewGroup) main.findViewById(R.id.ft_setting_show_clock_view);
		assertEquals("07:30", ((TextView) clocks.getChildAt(0)).getText());
		clocks.getChildAt(0).performClick();
		assertEquals(2, clocks.getChildCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ft_setting_add_clock_ll).getVisibility());
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
		assertEquals("[510, 570]", new DataManager(app).getClocks().toString());
	}

	/**
	 * Builds the first MainActivity through an ActivityController so it can be paused, stopped and
	 * destroyed, which shows that "Cuff A" is still listed on a fresh screen. Removing a note
	 * waits for the server's answer: with a valid token the view disappears, but after the server
	 * revokes the token the tap only toasts "Please sign in first" and "Cuff B" stays.
	 */
	@Test
	public void deviceNotesKeptAndRemovedByServer() {
		signUp("ann");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		await(() -> text(R.string.syn_data_comp).equals(toast()));
		// This screen was built here rather than through settings(), so its settings tab is opened
		// by hand.
		controller.get().findViewById(R.id.main_setting_tv).performClick();
		prompt(controller.get(), R.id.ft_setting_add_note_ll, "Cuff A");
		controller.pause().stop().destroy();
		MainActivity main = settings();
		ViewGroup notes = (ViewGroup) main.findViewById(R.id.ft_setting_show_note_view);
		assertEquals("Cuff A", ((TextView) notes.getChildAt(0)).getText());
		notes.getChildAt(0).performClick();
		await(() -> notes.getChildCount() == 0);
		prompt(main, R.id.ft_setting_add_note_ll, "Cuff B");
		new SessionManager(app).logout(NetworkUtils.getCurrentUser(app).getToken());
		notes.getChildAt(0).performClick();
		await(() -> "Please sign in first".equals(toast()));
		assertEquals(1, notes.getChildCount());
	}

	/**
	 * store() is given member a and a 120/80 reading for that member. After the switch the chart
	 * shows kPa at 1 mmHg = 0.133322 kPa: 120 × 0.133322 ≈ 16.00 and 80 × 0.133322 ≈ 10.67, which
	 * round to 16.0 and 10.7 at one decimal.
	 */
	@Test
	public void unitSwitchStoresFlagAndChartFollows() {
		store("[{id:a,name:Ann}]", "[{systolic:120,diastolic:80,pulse:70,time:1,member:a}]");
		MainActivity main = settings();
		main.findViewById(R.id.ft_setting_switch_unit).performClick();
		assertTrue(NetworkUtils.isMetric(app));
		main.findViewById(R.id.main_setting_tv).performClick();
		idle(0);
		assertEquals("kPa 16.0/10.7", chart(main));
	}

	/**
	 * A 2048-byte file in the app's cache folder is shown as "2.0 K", that is 2048 / 1024.
	 * Clearing must empty the folder and change the label to "0 k".
	 */
	@Test
	public void clearCacheEmptiesFolder() throws Exception {
		File cache = new File(AppUtils.getCacheDirPath());
		cache.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(cache, "page.html"))) {
			out.write(new byte[2048]);
		}
		MainActivity main = settings();
		assertEquals("2.0 K", label(main, R.id.ft_setting_clear_cache_tv));
		main.findViewById(R.id.ft_setting_clear_cache_rl).performClick();
		await(() -> "0 k".equals(label(main, R.id.ft_setting_clear_cache_tv)));
		assertEquals(0, cache.list().length);
	}

	/**
	 * The server's version fields start as code 0 with an empty name and URL, and the app answers
	 * that with the ft_setting_toast_version toast. After release(2, ...) the app shows a dialog
	 * naming 2.0, and confirming it starts an intent whose data is the download URL.
	 */
	@Test
	public void checkVersionToastsOrOffersDownload() {
		MainActivity main = settings();
		main.findViewById(R.id.ft_setting_check_version_rl).performClick();
		await(() -> text(R.string.ft_setting_toast_version).equals(toast()));
		server.release(2, "2.0", "http://www.health-app.example/bp-2.0.apk");
		main.findViewById(R.id.ft_setting_check_version_rl).performClick();
		await(() -> dialog() != null && dialog().isShowing());
		assertEquals("Version 2.0 is available.", shadowOf(dialog()).getMessage());
		ok(dialog());
		assertEquals("http://www.health-app.example/bp-2.0.apk", next(main).getDataString());
	}

	/**
	 * The intent started by the product-info row is replayed into ABoutASActivity twice. The first
	 * time, its content shows the server's "product" page text; the second time, with the server
	 * stopped, it toasts net_error instead.
	 */
	@Test
	public void infoPageShowsServerTextOrNetError() {
		MainActivity main = settings();
		main.findViewById(R.id.ft_setting_product_info_rl).performClick();
		Intent page = next(main);
		ViewGroup content = (ViewGroup) start(ABoutASActivity.class, page).findViewById(android.R.id.content);
		await(() -> String.valueOf(((TextView) content.getChildAt(0)).getText()).startsWith("This blood-pressure manager"));
		server.stop();
		start(ABoutASActivity.class, page);
		await(() -> text(R.string.net_error).equals(toast()));
	}

	/**
	 * The feedback and share-app rows must start chooser intents holding the mail address and the
	 * share text. BpMeter.attach makes the next connect succeed with "Cuff 1", and its connected
	 * callback is posted 300 ms after connect, which the 500 passed to idle covers. So once the
	 * measure panel is closed, the device row's dialog can name that device.
	 */
	@Test
	public void feedbackMeterTipAndShareApp() {
		MainActivity main = settings();
		assertEquals("mailto:feedback@health-app.example", shared(main, R.id.ft_setting_feedback_rl).getDataString());
		assertEquals(text(R.string.share_app_text), shared(main, R.id.ft_setting_share_app).getStringExtra(Intent.EXTRA_TEXT));
		BpMeter.attach("Cuff 1", 130, 85, 72);
		main.findViewById(R.id.main_measure_tv).performClick();
		idle(500);
		main.findViewById(R.id.ft_measure_close_iv).performClick();
		main.findViewById(R.id.ft_seting_device_tv).performClick();
		assertEquals("Cuff 1", shadowOf(dialog()).getMessage());
	}
}
