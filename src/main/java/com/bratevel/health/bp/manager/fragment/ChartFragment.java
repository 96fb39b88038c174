/*
 * Chart panel: it builds a ChartView and, on every refresh, reads the selected member's readings
 * from a new DataManager and posts a text summary as message 0 to its handler.
 */
package com.bratevel.health.bp.manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.health.bp.manager.bean.MeasureBean;
import com.bratevel.health.bp.manager.manager.DataManager;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.manager.view.ChartView;
import com.bratevel.health.bp.managerforEhealth.R;

public class ChartFragment extends Fragment {

    ChartView chartView;
    private final Handler handler = new ChartFragmentHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chartView = new ChartView(getActivity(), null);
        // Refreshes once on creation so data is there as soon as the chart shows; chartView is
        // assigned just before.
        refresh();
        return chartView;
    }

    public final void refresh() {
        Context context = getActivity();
        // The text starts with the unit name, kPa when NetworkUtils.isMetric is true and mmHg
        // otherwise. Each reading then adds a space and its systolic/diastolic pair, both
        // formatted by AppUtils.formatPressure; e.g. two readings in mmHg give the unit, then
        // 120/80, then 130/85.
        StringBuilder value = new StringBuilder(context.getString(
                NetworkUtils.isMetric(context) ? R.string.unit_kpa : R.string.unit_mmhg));
        for (MeasureBean measure : new DataManager(context).getMeasures(NetworkUtils.getSelectedMemberId(context))) {
            value.append(' ').append(AppUtils.formatPressure(context, measure.getSystolic()))
                    .append('/').append(AppUtils.formatPressure(context, measure.getDiastolic()));
        }
        // The text is posted rather than drawn here, so the update runs on the handler's thread.
        handler.obtainMessage(0, value.toString()).sendToTarget();
    }
}
