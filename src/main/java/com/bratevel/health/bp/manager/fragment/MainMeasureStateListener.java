/*
 * Passes the show and hide of an animated view on to the measure listener. On show it hides the
 * progress, and on hide it resets the measurement; both calls are skipped when no listener is set.
 */
package com.bratevel.health.bp.manager.fragment;

import com.bratevel.health.bp.manager.fragment.listener.AnimationListener;

final class MainMeasureStateListener implements AnimationListener {

    final MainMeasureFragment fragment;

    MainMeasureStateListener(MainMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow() {
        if (fragment.measureListener != null) {
            fragment.measureListener.onHideProgress();
        }
    }

    @Override
    public final void onHide() {
        if (fragment.measureListener != null) {
            fragment.measureListener.onReset();
        }
    }
}
