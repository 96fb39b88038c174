/*
 * Routes the main screen's two buttons: the measure button opens the measuring fragment, and any
 * other view this listener is on toggles the settings panel.
 */
package com.bratevel.health.bp.manager;

import android.view.View;

import com.bratevel.health.bp.managerforEhealth.R;

final class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.main_measure_tv) {
            activity.openMeasure();
        } else {
            activity.toggleSettings();
        }
    }
}
