/*
 * Implemented by the flag and indicator listeners that MainMeasureFragment notifies.
 */
package com.bratevel.health.bp.manager.fragment.listener;

/** A reading began (the first cuff pressure) or ended (the result came). */
public interface MeasureFlagCallback {
	void onBegin();

	void onEnd();
}
