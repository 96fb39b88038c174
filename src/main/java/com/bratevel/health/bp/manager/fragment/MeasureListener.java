/*
 * Callbacks used by the measuring screen's listeners: a finished measurement, connect and
 * disconnect, progress display, reset, and two kinds of stop.
 */
package com.bratevel.health.bp.manager.fragment;

import com.bratevel.health.bp.manager.bean.MeasureBean;

public interface MeasureListener {
	void onMeasured(MeasureBean measure);
	
	void onConnect();
	
	void onDisconnect();
	
	void onShowProgress();
	
	void onHideProgress();
	
	void onReset();
	
	void onStop();
	
	void onStopRequested();
}
