/*
 * Sends every touch on its view to the supplied gesture detector. It returns the detector's result
 * as its own, and that result tells the view whether the touch was consumed.
 */
package com.bratevel.health.bp.manager.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class MainMeasureTouchListener implements View.OnTouchListener {

    final MainMeasureFragment fragment;

    private final GestureDetector gestureDetector;

    MainMeasureTouchListener(MainMeasureFragment fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
