/*
 * OK-only dialog with no Cancel button; OK calls the callback package's DialogCallback.onRetry
 * when one is set, and otherwise just closes.
 */
package com.bratevel.health.bp.dialog;

import android.content.Context;

import com.bratevel.health.bp.callback.DialogCallback;

public final class TipDialog extends BaseDialog {
	private DialogCallback callback;

	public TipDialog(Context context) {
		super(context);
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	public void showDialog() {
		builder().show();
	}

	@Override
	void onOk() {
		if (callback != null) {
			callback.onRetry();
		}
	}
}
