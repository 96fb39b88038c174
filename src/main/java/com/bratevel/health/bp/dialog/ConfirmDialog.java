/*
 * OK/Cancel dialog whose OK calls this package's DialogCallback.onLogout. With no callback set, OK
 * only closes the dialog, and Cancel does nothing else.
 */
package com.bratevel.health.bp.dialog;

import android.content.Context;

public final class ConfirmDialog extends BaseDialog {
	private DialogCallback callback;

	public ConfirmDialog(Context context) {
		super(context);
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	public void showDialog() {
		builder().setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	void onOk() {
		if (callback != null) {
			callback.onLogout();
		}
	}
}
