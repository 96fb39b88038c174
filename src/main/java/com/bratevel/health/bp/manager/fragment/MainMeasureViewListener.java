/*
 * Reacts only to the hide callback of an animation by setting the fragment's measure view to GONE.
 * The show callback does nothing.
 */
package com.bratevel.health.bp.manager.fragment;

import android.view.View;

import com.bratevel.health.bp.manager.fragment.listener.AnimationListener;

final class MainMeasureViewListener implements AnimationListener {

    final MainMeasureFragment fragment;

    MainMeasureViewListener(MainMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow() {
        // unused
    }

    @Override
    public final void onHide() {
        fragment.measureView.setVisibility(View.GONE);
    }
}
