/*
 * Passes the AlertDialog's positive-button click on to the owning BaseDialog's onOk, ignoring
 * which button and dialog interface reported it.
 */
package com.bratevel.health.bp.dialog;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
	final BaseDialog dialog;

	DialogOkListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.onOk();
	}
}
