/*
 * Acts as a click listener whose onClick does nothing, so a click on its view triggers no action.
 */
package com.bratevel.health.bp.manager.fragment;

import android.view.View;

final class MainMeasureNoOpClickListener implements View.OnClickListener {

    final MainMeasureFragment fragment;

    MainMeasureNoOpClickListener(MainMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // no operation
    }
}
