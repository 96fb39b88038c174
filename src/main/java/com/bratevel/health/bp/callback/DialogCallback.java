/*
 * Retry hook that TipDialog calls when its OK button is pressed.
 */
package com.bratevel.health.bp.callback;

public interface DialogCallback {
	void onRetry();
}
