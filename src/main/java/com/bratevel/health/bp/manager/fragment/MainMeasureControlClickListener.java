/*
 * Handles the close and stop buttons of the measuring screen. Close just closes the fragment. Stop
 * forwards to the fragment's measure listener, choosing between two stop callbacks by the
 * fragment's stopRequested flag.
 */
package com.bratevel.health.bp.manager.fragment;

import android.util.Log;
import android.view.View;

import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.managerforEhealth.R;

final class MainMeasureControlClickListener implements View.OnClickListener {

    final MainMeasureFragment fragment;

    MainMeasureControlClickListener(MainMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ft_measure_close_iv:
                fragment.close();
                Log.e("mg", fragment.measureListener + "==>fragment...");
                break;
            case R.id.ft_measure_stop:
                // With no listener or no connection there is nothing to stop, so the user sees a
                // not-connected toast and the screen closes. The return skips both stop callbacks.
                if (fragment.measureListener == null || !fragment.connected) {
                    AppUtils.showToast(fragment.getResources().getString(R.string.now_no_connect), fragment.getActivity());
                    fragment.close();
                    return;
                }
                // While stopRequested is false a press calls onStop; once it is true, presses call
                // onStopRequested instead.
                if (!fragment.stopRequested) {
                    fragment.measureListener.onStop();
                } else {
                    fragment.measureListener.onStopRequested();
                }
                break;
            default:
                break;
        }
    }
}
