/*
 * Stores a reminder at the time picked in the dialog, then refreshes the fragment's clock list;
 * the order means the refreshed list already has the new clock.
 */
package com.bratevel.health.bp.manager.fragment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.bratevel.health.bp.manager.clock.ClockHolder;

final class SettingTimeListener implements TimePickerDialog.OnTimeSetListener {

    final SettingFragment fragment;

    SettingTimeListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        ClockHolder.manager.addClock(hour, minute);
        fragment.refreshClocks();
    }
}
