/*
 * Delivers a text value to the chart fragment's chart view on the thread whose looper this handler
 * was created on. Message code 0 carries the value in obj, and the value is dropped when the chart
 * view is not yet set; other codes do nothing.
 */
package com.bratevel.health.bp.manager.fragment;

import android.os.Handler;
import android.os.Message;

final class ChartFragmentHandler extends Handler {

    final ChartFragment fragment;

    ChartFragmentHandler(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (fragment.chartView != null) {
                    fragment.chartView.setValue((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
