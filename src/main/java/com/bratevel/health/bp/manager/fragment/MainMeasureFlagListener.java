/*
 * Keeps the fragment's measureFlag in step with the start and end of a measurement and passes both
 * to the measure listener. Begin sets the flag, then asks for progress; end reports a disconnect,
 * then clears the flag, even with no listener.
 */
package com.bratevel.health.bp.manager.fragment;

import com.bratevel.health.bp.manager.fragment.listener.MeasureFlagCallback;

final class MainMeasureFlagListener implements MeasureFlagCallback {

    final MainMeasureFragment fragment;

    MainMeasureFlagListener(MainMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBegin() {
        fragment.measureFlag = true;
        if (fragment.measureListener != null) {
            fragment.measureListener.onShowProgress();
        }
    }

    @Override
    public final void onEnd() {
        if (fragment.measureListener != null) {
            fragment.measureListener.onDisconnect();
        }
        fragment.measureFlag = false;
    }
}
