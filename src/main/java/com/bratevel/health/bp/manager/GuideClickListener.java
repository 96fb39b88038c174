/*
 * Click handler for the guide's start button; it calls AppUtils.openHome with the guide activity
 * and true, whatever view was clicked.
 */
package com.bratevel.health.bp.manager;

import android.view.View;

import com.bratevel.health.bp.manager.util.AppUtils;

final class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openHome(activity, true);
    }
}
