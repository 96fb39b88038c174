/*
 * Shows a live blood-pressure measurement as an overlay: the host feeds it meter events
 * (connected, failed, stopped, each cuff pressure and the final reading), and it updates a state
 * line, a pressure indicator and editable result fields. Pressures are shown in kPa or mmHg as
 * NetworkUtils.isMetric chooses, and collectResult turns the edited fields back into whole mmHg
 * for a MeasureBean. A pressure while measureFlag is false fires onBegin on flagCallbacks; a
 * reading fires onEnd and then onShow on resultListeners, and resetMeasure calls onHide to take
 * the result away again. The MeasureListener must be set before onCreateView, which calls its
 * onConnect; close calls onDisconnect and onHideProgress and then removes the fragment.
 */
package com.bratevel.health.bp.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.health.bp.manager.bean.MeasureBean;
import com.bratevel.health.bp.manager.fragment.listener.AnimationListener;
import com.bratevel.health.bp.manager.fragment.listener.MeasureFlagCallback;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

public class MainMeasureFragment extends Fragment {

    /**
     * Set through setMeasureListener; while it is null, onConnect and the callbacks in close are
     * skipped.
     */
    MeasureListener measureListener;
    boolean connected;
    boolean stopRequested;
    boolean measureFlag;
    View indicatorView;
    View measureView;
    private TextView stateText;
    private EditText systolicEdit;
    private EditText diastolicEdit;
    private EditText pulseEdit;
    /**
     * Told when a reading begins and when it ends; each one is built with this fragment.
     */
    private final MeasureFlagCallback[] flagCallbacks = {
            new MainMeasureFlagListener(this), new MainMeasureIndicatorListener(this)};
    /**
     * Each gets onShow when a reading arrives and onHide on resetMeasure, in array order.
     */
    private final AnimationListener[] resultListeners = {
            new MainMeasureStateListener(this), new MainMeasureViewListener(this)};

    public final void setMeasureListener(MeasureListener measureListener) {
        this.measureListener = measureListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_measure, container, false);
        // Giving the root a click listener makes it clickable, so taps on the overlay are consumed
        // there.
        root.setOnClickListener(new MainMeasureNoOpClickListener(this));
        // Touches pass through a GestureDetector whose fling handler closes the fragment on a
        // downward swipe.
        root.setOnTouchListener(new MainMeasureTouchListener(this,
                new GestureDetector(getActivity(), new MainMeasureGestureListener(this))));
        View.OnClickListener control = new MainMeasureControlClickListener(this);
        root.findViewById(R.id.ft_measure_close_iv).setOnClickListener(control);
        root.findViewById(R.id.ft_measure_stop).setOnClickListener(control);
        View.OnClickListener result = new MainMeasureResultClickListener(this);
        root.findViewById(R.id.ft_result_save_tv).setOnClickListener(result);
        root.findViewById(R.id.ft_result_reset_tv).setOnClickListener(result);
        stateText = root.findViewById(R.id.ft_measure_state_tv);
        indicatorView = root.findViewById(R.id.ft_measure_pressure_tv);
        measureView = root.findViewById(R.id.ft_result_ll);
        systolicEdit = root.findViewById(R.id.ft_result_systolic_et);
        diastolicEdit = root.findViewById(R.id.ft_result_diastolic_et);
        pulseEdit = root.findViewById(R.id.ft_result_pulse_et);
        ((TextView) root.findViewById(R.id.ft_result_unit_tv)).setText(
                NetworkUtils.isMetric(getActivity()) ? R.string.unit_kpa : R.string.unit_mmhg);
        // onConnect runs only if setMeasureListener was called before the view was created.
        if (measureListener != null) {
            measureListener.onConnect();
        }
        return root;
    }

    public final void onMeterConnected(String name) {
        connected = true;
        stateText.setText(getString(R.string.measure_connected, name));
    }

    public final void onMeterFailed() {
        stateText.setText(R.string.now_no_connect);
    }

    public final void onMeterStopped() {
        stopRequested = true;
        stateText.setText(R.string.measure_stopped);
    }

    /** A cuff pressure; the first one of a reading begins it. */
    public final void onPressure(int mmHg) {
        // Every pressure fires onBegin while measureFlag is false; this class only reads the flag.
        if (!measureFlag) {
            for (MeasureFlagCallback callback : flagCallbacks) {
                callback.onBegin();
            }
        }
        ((TextView) indicatorView).setText(AppUtils.formatPressure(getActivity(), mmHg));
    }

    public final void onReading(int systolic, int diastolic, int pulse) {
        // The measurement is ended first, then the fields are filled and the result panel is
        // shown.
        for (MeasureFlagCallback callback : flagCallbacks) {
            callback.onEnd();
        }
        // Shown in the chosen unit: 120 mmHg shows as 16.0 in kPa, and toMmHg turns 16.0 back into
        // 120.
        systolicEdit.setText(AppUtils.formatPressure(getActivity(), systolic));
        diastolicEdit.setText(AppUtils.formatPressure(getActivity(), diastolic));
        pulseEdit.setText(String.valueOf(pulse));
        measureView.setVisibility(View.VISIBLE);
        for (AnimationListener listener : resultListeners) {
            listener.onShow();
        }
    }

    /**
     * Reads a field in the display unit and rounds it to whole mmHg: in kPa, 16.0 / 0.133322 ≈
     * 120.01 gives 120. An empty or non-numeric field throws NumberFormatException, which
     * collectResult catches.
     */
    private int toMmHg(EditText edit) {
        double value = Double.parseDouble(edit.getText().toString());
        return (int) Math.round(NetworkUtils.isMetric(getActivity()) ? value / AppUtils.KPA : value);
    }

    /** The reading in the result fields; null when a field is empty or not a number. */
    final MeasureBean collectResult() {
        // Stamped with the current time and with no member id.
        try {
            return new MeasureBean(toMmHg(systolicEdit), toMmHg(diastolicEdit),
                    Integer.parseInt(pulseEdit.getText().toString().trim()), System.currentTimeMillis(), null);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Readies the screen for a new reading: clears the stop flag, empties and shows the indicator,
     * and hides the result through resultListeners.
     */
    static void resetMeasure(MainMeasureFragment fragment) {
        fragment.stopRequested = false;
        ((TextView) fragment.indicatorView).setText("");
        fragment.indicatorView.setVisibility(View.VISIBLE);
        for (AnimationListener listener : fragment.resultListeners) {
            listener.onHide();
        }
    }

    /**
     * The listener is told first; then the fragment removes itself in a new transaction.
     */
    public final void close() {
        if (measureListener != null) {
            measureListener.onDisconnect();
            measureListener.onHideProgress();
        }
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
