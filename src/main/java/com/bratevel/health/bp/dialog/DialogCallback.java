/*
 * Logout hook that ConfirmDialog calls when its OK button is pressed.
 */
package com.bratevel.health.bp.dialog;

public interface DialogCallback {
	void onLogout();
}
