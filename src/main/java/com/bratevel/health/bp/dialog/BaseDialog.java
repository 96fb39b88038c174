/*
 * Base for the app's alert dialogs: it keeps a message and builds an AlertDialog whose OK button
 * calls the subclass's onOk through DialogOkListener.
 */
package com.bratevel.health.bp.dialog;

import android.app.AlertDialog;
import android.content.Context;

abstract class BaseDialog {
	final Context context;
	private String message;

	BaseDialog(Context context) {
		this.context = context;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	abstract void onOk();

	final AlertDialog.Builder builder() {
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogOkListener(this));
	}
}
