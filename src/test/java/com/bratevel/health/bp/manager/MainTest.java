/*
 * Tests the main screen with two stored members, a and b, and one reading each. It covers member
 * selection and rename, the measure panel with and without an attached meter, saving, reset and
 * stop, closing by button or by a downward fling, and NumberRange formatting. BpMeter.attach
 * supplies a device name with systolic, diastolic and pulse values, and all timing is advanced on
 * the main looper.
 */
package com.bratevel.health.bp.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bpmeter.sdk.BpMeter;
import com.bratevel.health.bp.manager.manager.DataManager;
import com.bratevel.health.bp.manager.memberlist.NumberRange;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainTest extends AppTest {
	/** The main screen with two members and a reading each. */
	private MainActivity main() {
		// Member a, Ann, comes first and is shown at start, so the chart begins with a's 120/80.
		store("[{id:a,name:Ann},{id:b,name:Bob}]",
				"[{systolic:120,diastolic:80,pulse:70,time:1,member:a},{systolic:150,diastolic:95,pulse:80,time:2,member:b}]");
		return start(MainActivity.class, null);
	}

	private static TextView view(MainActivity main, int id) {
		return (TextView) main.findViewById(id);
	}

	private static MainActivity measure(MainActivity main) {
		// Runs the looper tasks that are due right after the click, so the measure panel is in
		// place before the caller inspects it.
		main.findViewById(R.id.main_measure_tv).performClick();
		idle(0);
		return main;
	}

	@Test
	public void membersSelectAndRename() {
		MainActivity main = main();
		ListView list = (ListView) main.findViewById(R.id.main_member_lv);
		assertEquals("mmHg 120/80", chart(main));
		// Clicking the second row selects b: its id is saved as the selected member, its tick
		// shows, and the chart switches to 150/95.
		list.getChildAt(1).performClick();
		idle(0);
		assertEquals("b", NetworkUtils.getSelectedMemberId(app));
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_list_member_selete_iv).getVisibility());
		assertEquals("mmHg 150/95", chart(main));
		// The next icon opens a rename prompt; setting its text and pressing OK renames b both in
		// the row and in the DataManager store.
		list.getChildAt(1).findViewById(R.id.item_list_member_next_iv).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Bobby");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("Bobby", ((TextView) list.getChildAt(1).findViewById(R.id.item_list_member_name_tv)).getText());
		assertEquals("Bobby", new DataManager(app).getMembers().get(1).getName());
	}

	@Test
	public void measureShowsAndSavesReading() {
		BpMeter.attach("Cuff 1", 130, 85, 72);
		// Measure is pressed twice in a row. After 700 ms the state reads Connected to Cuff 1 and
		// the progress bar shows.
		MainActivity main = measure(measure(main()));
		idle(700);
		assertEquals("Connected to Cuff 1", view(main, R.id.ft_measure_state_tv).getText());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_progress_pb).getVisibility());
		// Another 6 seconds complete the reading: the progress bar and the pressure text hide, and
		// the diastolic field holds the meter's 85.
		idle(6000);
		assertEquals(View.GONE, main.findViewById(R.id.main_progress_pb).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ft_measure_pressure_tv).getVisibility());
		assertEquals("85", view(main, R.id.ft_result_diastolic_et).getText().toString());
		// Saving closes the panel, so ft_measure_stop is gone, and the chart gains 130/85 after
		// a's 120/80.
		main.findViewById(R.id.ft_result_save_tv).performClick();
		idle(0);
		assertNull(main.findViewById(R.id.ft_measure_stop));
		assertEquals("mmHg 120/80 130/85", chart(main));
	}

	@Test
	public void resetMeasuresAgainAndStopTwiceCloses() {
		BpMeter.attach("Cuff 1", 130, 85, 72);
		MainActivity main = measure(main());
		idle(6000);
		// Reset hides the result and measures again. Stop then shows Stopped, no result appears
		// within 6 seconds, and a second Stop closes the panel.
		main.findViewById(R.id.ft_result_reset_tv).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.ft_result_ll).getVisibility());
		idle(700);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_progress_pb).getVisibility());
		main.findViewById(R.id.ft_measure_stop).performClick();
		assertEquals("Stopped", view(main, R.id.ft_measure_state_tv).getText());
		idle(6000);
		assertEquals(View.GONE, main.findViewById(R.id.ft_result_ll).getVisibility());
		main.findViewById(R.id.ft_measure_stop).performClick();
		idle(0);
		assertNull(main.findViewById(R.id.ft_measure_stop));
	}

	@Test
	public void withoutMeterStopToastsAndCloses() {
		// With no meter attached, the state shows now_no_connect after a second, and Stop toasts
		// that same text and closes the panel.
		MainActivity main = measure(main());
		idle(1000);
		assertEquals(text(R.string.now_no_connect), view(main, R.id.ft_measure_state_tv).getText());
		main.findViewById(R.id.ft_measure_stop).performClick();
		idle(0);
		assertEquals(text(R.string.now_no_connect), toast());
		assertNull(main.findViewById(R.id.ft_measure_stop));
	}

	@Test
	public void emptyResultFieldSavesNothing() {
		BpMeter.attach("Cuff 1", 130, 85, 72);
		MainActivity main = measure(main());
		idle(6000);
		// An emptied pulse field makes save do nothing: member a still has one measure and the
		// result panel stays visible.
		view(main, R.id.ft_result_pulse_et).setText("");
		main.findViewById(R.id.ft_result_save_tv).performClick();
		idle(0);
		assertEquals(1, new DataManager(app).getMeasures("a").size());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ft_result_ll).getVisibility());
	}

	@Test
	public void closeAndDownwardFlingClose() {
		MainActivity main = measure(main());
		// The close icon shuts the panel; a reopened panel is then closed by a touch sequence.
		main.findViewById(R.id.ft_measure_close_iv).performClick();
		idle(0);
		assertNull(main.findViewById(R.id.ft_measure_stop));
		View root = measure(main).measureFragment.getView();
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 3; i++) {
			// Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP, 20 ms apart at x 100,
			// with y moving 100, 300, 500: a fast downward drag of 400 pixels.
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, i == 0 ? 0 : i == 1 ? 2 : 1, 100, 100 + 200 * i, 0));
		}
		idle(0);
		assertNull(main.findViewById(R.id.ft_measure_stop));
	}

	@Test
	public void numberRangeFormatsZeroPadded() {
		// The range 0 to 59 holds 60 values, pads in-range values to two digits, and gives null
		// for 60 and -1; maxDigits is 2 for this range and also for -5 to 3.
		NumberRange range = new NumberRange(0, 59);
		assertEquals(60, range.size());
		assertEquals("05", range.formatValue(5));
		assertEquals("42", range.formatLabel(42));
		assertNull(range.formatValue(60));
		assertNull(range.formatLabel(-1));
		assertEquals(2, range.maxDigits());
		assertEquals(2, new NumberRange(-5, 3).maxDigits());
	}
}
