/*
 * Main screen hosting the member list, a chart fragment and a hidden settings fragment, with a
 * measuring fragment added on demand. It is the callback for all of them. A settings sync or
 * account change refreshes the members and the chart, and selecting a member redraws the chart. A
 * finished reading is stamped with the selected member, stored through DataManager and charted.
 * The meter is driven from here: onConnect and onReset connect it with MainMeterCallback, and
 * onDisconnect and onStop stop it.
 */
package com.bratevel.health.bp.manager;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import com.bpmeter.sdk.BpMeter;
import com.bratevel.health.bp.manager.bean.MeasureBean;
import com.bratevel.health.bp.manager.fragment.ChartFragment;
import com.bratevel.health.bp.manager.fragment.MainMeasureFragment;
import com.bratevel.health.bp.manager.fragment.MeasureListener;
import com.bratevel.health.bp.manager.fragment.SettingCallback;
import com.bratevel.health.bp.manager.fragment.SettingFragment;
import com.bratevel.health.bp.manager.manager.DataManager;
import com.bratevel.health.bp.manager.memberlist.MemberListAdapter;
import com.bratevel.health.bp.manager.memberlist.SelectionListener;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

public class MainActivity extends FragmentActivity implements SettingCallback, MeasureListener, SelectionListener {
	private DataManager dataManager;
	private MemberListAdapter adapter;
	private ChartFragment chartFragment;
	SettingFragment settingFragment;
	MainMeasureFragment measureFragment;
	private final BpMeter meter = new BpMeter();
	private View progressView;
	/**
	 * True between onResume and onPause; onStop uses it to tell the lifecycle call apart from the
	 * measuring screen's Stop.
	 */
	private boolean resumed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragments are made anew, as each needs its host's callback.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		dataManager = new DataManager(this);
		adapter = new MemberListAdapter(this, this);
		((ListView) findViewById(R.id.main_member_lv)).setAdapter(adapter);
		// Needs dataManager and adapter, so it comes after both are made.
		refreshMembers();
		progressView = findViewById(R.id.main_progress_pb);
		chartFragment = new ChartFragment();
		settingFragment = new SettingFragment();
		settingFragment.setCallback(this);
		getSupportFragmentManager().beginTransaction().add(R.id.main_chart_fl, chartFragment)
				.add(R.id.main_content_fl, settingFragment).hide(settingFragment).commit();
		MainClickListener listener = new MainClickListener(this);
		findViewById(R.id.main_measure_tv).setOnClickListener(listener);
		findViewById(R.id.main_setting_tv).setOnClickListener(listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	public final void refreshMembers() {
		adapter.setMembers(dataManager.getMembers());
		// Sets the selection back to its current position after the list is replaced.
		adapter.setSelectedPosition(adapter.getSelectedPosition());
	}

	/**
	 * Closing settings redraws the chart, because the chart text depends on NetworkUtils.isMetric.
	 */
	final void toggleSettings() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (settingFragment.isHidden()) {
			transaction.show(settingFragment);
		} else {
			transaction.hide(settingFragment);
			chartFragment.refresh();
		}
		transaction.commit();
	}

	/**
	 * A measuring fragment that is still added blocks a second one. After it is removed, the next
	 * call builds a fresh one with this activity as its listener.
	 */
	final void openMeasure() {
		if (measureFragment != null && measureFragment.isAdded()) {
			return;
		}
		measureFragment = new MainMeasureFragment();
		measureFragment.setMeasureListener(this);
		getSupportFragmentManager().beginTransaction().add(R.id.main_content_fl, measureFragment).commit();
	}

	@Override
	public void onSynced() {
		refreshMembers();
		chartFragment.refresh();
	}

	@Override
	public void onAccountChanged() {
		onSynced();
	}

	@Override
	public DataManager getDataManager() {
		return dataManager;
	}

	@Override
	public void onItemSelected() {
		chartFragment.refresh();
	}

	@Override
	public void onMeasured(MeasureBean measure) {
		// Whatever member id the reading carried is replaced by the currently selected member
		// before saving.
		measure.setMemberId(NetworkUtils.getSelectedMemberId(this));
		dataManager.addMeasure(measure);
		measureFragment.close();
		chartFragment.refresh();
	}

	@Override
	public void onConnect() {
		meter.connect(new MainMeterCallback(this));
	}

	@Override
	public void onDisconnect() {
		meter.stop();
	}

	@Override
	public void onShowProgress() {
		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHideProgress() {
		progressView.setVisibility(View.GONE);
	}

	@Override
	public void onReset() {
		onConnect();
	}

	/** The activity's stop (after a pause) or the measuring screen's Stop (while resumed). */
	@Override
	public void onStop() {
		// super.onStop is skipped while resumed, so a Stop tap does not run the lifecycle stop.
		// The meter is stopped in both cases, and an open measuring fragment is told.
		if (!resumed) {
			super.onStop();
		}
		meter.stop();
		if (measureFragment != null) {
			measureFragment.onMeterStopped();
		}
	}

	@Override
	public void onStopRequested() {
		measureFragment.close();
	}
}
