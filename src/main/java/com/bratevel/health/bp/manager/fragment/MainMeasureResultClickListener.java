/*
 * Handles the save and reset buttons of the measurement result view. Save collects the result from
 * the fragment and passes it to the measure listener. Reset calls the fragment's static
 * resetMeasure.
 */
package com.bratevel.health.bp.manager.fragment;

import android.view.View;

import com.bratevel.health.bp.manager.bean.MeasureBean;
import com.bratevel.health.bp.managerforEhealth.R;

final class MainMeasureResultClickListener implements View.OnClickListener {

    final MainMeasureFragment fragment;

    MainMeasureResultClickListener(MainMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ft_result_save_tv:
                if (fragment.measureListener != null) {
                    MeasureBean result = fragment.collectResult();
                    // collectResult may return null, and then nothing is reported. Without a
                    // listener, the result is not collected at all.
                    if (result != null) {
                        fragment.measureListener.onMeasured(result);
                    }
                }
                break;
            case R.id.ft_result_reset_tv:
                MainMeasureFragment.resetMeasure(fragment);
                break;
            default:
                break;
        }
    }
}
