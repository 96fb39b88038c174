/*
 * Reacts only to the end of a measurement, setting the fragment's indicator view to GONE so it
 * takes no layout space. The begin callback does nothing.
 */
package com.bratevel.health.bp.manager.fragment;

import android.view.View;

import com.bratevel.health.bp.manager.fragment.listener.MeasureFlagCallback;

final class MainMeasureIndicatorListener implements MeasureFlagCallback {

    final MainMeasureFragment fragment;

    MainMeasureIndicatorListener(MainMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBegin() {
        // unused
    }

    @Override
    public final void onEnd() {
        fragment.indicatorView.setVisibility(View.GONE);
    }
}
