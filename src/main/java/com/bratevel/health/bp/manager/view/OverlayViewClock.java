/*
 * Shows reminder clocks as HH:MM rows. A tap removes the clock from ClockHolder.manager and from
 * the held list, redraws the rows, and makes the parent's add-clock row visible again.
 */
package com.bratevel.health.bp.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.health.bp.manager.clock.ClockHolder;
import com.bratevel.health.bp.managerforEhealth.R;

import java.util.List;
import java.util.Locale;

/** The reminder clocks (minutes of the day); a tap on one removes it. */
public class OverlayViewClock extends OverlayView {
	private List<?> clocks;

	public OverlayViewClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setClocks(List<?> clocks) {
		this.clocks = clocks;
		setItems(clocks);
	}

	@Override
	String label(Object item) {
		int minutes = (Integer) item;
		// For 545 minutes this gives 09:05; Locale.US keeps the digits ASCII.
		return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
	}

	@Override
	void onItemClick(Object item) {
		ClockHolder.manager.removeClock((Integer) item);
		// With an Object argument this is remove(Object), so it drops the first equal value and
		// not the entry at that index.
		clocks.remove(item);
		setItems(clocks);
		((View) getParent()).findViewById(R.id.ft_setting_add_clock_ll).setVisibility(VISIBLE);
	}
}
