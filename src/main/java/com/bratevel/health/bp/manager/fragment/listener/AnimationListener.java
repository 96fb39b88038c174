/*
 * Show and hide callbacks that MainMeasureFragment calls on its result listeners.
 */
package com.bratevel.health.bp.manager.fragment.listener;

public interface AnimationListener {
	void onShow();

	void onHide();
}
