// Stand-in for the blood-pressure meter (a device): with no meter attached, connect fails; else it
// reports connected with the device's name, rising then falling cuff pressures on the main looper,
// then the reading that a run or test attached.
package com.bpmeter.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Instead of reading a cuff, it scripts the callbacks from the attached reading: for 120/80 it
 * posts onConnected at 300 ms, pressures 20, 60, 100, 140, 150, 125, 100 every 300 ms, then
 * onResult at 2700 ms.
 */
public final class BpMeter {
    public interface Callback {
        void onConnected(String name);

        void onPressure(int mmHg);

        void onResult(int systolic, int diastolic, int pulse);

        void onFailed();
    }

    private static String deviceName;
    private static int[] reading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void attach(String name, int systolic, int diastolic, int pulse) {
        deviceName = name;
        reading = new int[] {systolic, diastolic, pulse};
    }

    public static void detach() {
        deviceName = null;
        reading = null;
    }

    public void connect(Callback callback) {
        stop();
        if (deviceName == null) {
            handler.postDelayed(new Step(callback, null, 0), 300L);
            return;
        }
        ArrayList<Integer> pressures = new ArrayList<Integer>();
        for (int p = 20; p < reading[0] + 30; p += 40) {
            pressures.add(p);
        }
        for (int p = reading[0] + 30; p > reading[1]; p -= 25) {
            pressures.add(p);
        }
        for (int i = 0; i <= pressures.size() + 1; i++) {
            handler.postDelayed(new Step(callback, pressures, i), 300L * (i + 1));
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    static final class Step implements Runnable {
        final Callback callback;
        final ArrayList<Integer> pressures;
        final int index;

        Step(Callback callback, ArrayList<Integer> pressures, int index) {
            this.callback = callback;
            this.pressures = pressures;
            this.index = index;
        }

        @Override
        public void run() {
            if (pressures == null) {
                callback.onFailed();
            } else if (index == 0) {
                callback.onConnected(deviceName);
            } else if (index <= pressures.size()) {
                callback.onPressure(pressures.get(index - 1));
            } else {
                callback.onResult(reading[0], reading[1], reading[2]);
            }
        }
    }
}
