/*
 * Builds the new-version alert without showing it: the message names the version, download opens
 * the address through VersionDownloadListener, and cancel only closes it.
 */
package com.bratevel.health.bp.manager.updateversion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.bratevel.health.bp.managerforEhealth.R;

public final class VersionDialogBuilder {
	final Context context;

	public VersionDialogBuilder(Context context) {
		this.context = context;
	}

	public Dialog build(VersionBean bean) {
		return new AlertDialog.Builder(context).setTitle(R.string.version_new)
				.setMessage(context.getString(R.string.version_info, bean.getName()))
				.setPositiveButton(R.string.version_download, new VersionDownloadListener(this, bean.getUrl()))
				.setNegativeButton(android.R.string.cancel, null).create();
	}
}
