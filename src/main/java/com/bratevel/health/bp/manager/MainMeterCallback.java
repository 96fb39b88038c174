/*
 * Passes the meter's events to MainActivity's fragments. A connection names the device in settings
 * and in the measuring fragment. Live pressure and the final systolic, diastolic and pulse values
 * go to the measuring fragment, and so does a failure.
 */
package com.bratevel.health.bp.manager;

import com.bpmeter.sdk.BpMeter;

final class MainMeterCallback implements BpMeter.Callback {
    final MainActivity activity;

    MainMeterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnected(String name) {
        activity.settingFragment.setDeviceName(name);
        activity.measureFragment.onMeterConnected(name);
    }

    @Override
    public final void onPressure(int mmHg) {
        activity.measureFragment.onPressure(mmHg);
    }

    @Override
    public final void onResult(int systolic, int diastolic, int pulse) {
        activity.measureFragment.onReading(systolic, diastolic, pulse);
    }

    @Override
    public final void onFailed() {
        activity.measureFragment.onMeterFailed();
    }
}
