/*
 * Saves the unit switch to the user shared preferences as isKPA, which is the inverse of the
 * checked state: checked stores false and unchecked stores true. commit writes the value
 * synchronously.
 */
package com.bratevel.health.bp.manager.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class UnitSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingFragment fragment;

    UnitSwitchListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(
        CompoundButton compoundButton, boolean isMetric) {
        Context context = fragment.getActivity();
        boolean isKPA = !isMetric;
        SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isKPA", isKPA).commit();
    }
}
