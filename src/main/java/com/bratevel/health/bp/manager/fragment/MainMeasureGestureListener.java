/*
 * Turns a downward fling on the measure overlay into closing the fragment.
 */
package com.bratevel.health.bp.manager.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MainMeasureGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MainMeasureFragment fragment;

    MainMeasureGestureListener(MainMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // Closes only if the finger moved down at least 100 pixels with a downward velocity, e.g.
        // from y 200 to y 350; start can be null, so it is checked.
        if (start == null || end.getY() - start.getY() < 100 || velocityY <= 0) {
            return false;
        }
        fragment.close();
        return true;
    }
}
