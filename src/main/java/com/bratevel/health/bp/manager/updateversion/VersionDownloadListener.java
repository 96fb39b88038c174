/*
 * When download is chosen, opens the new version's address in a viewer app, using the builder's
 * context.
 */
package com.bratevel.health.bp.manager.updateversion;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class VersionDownloadListener implements DialogInterface.OnClickListener {
	final VersionDialogBuilder builder;
	private final String url;

	VersionDownloadListener(VersionDialogBuilder builder, String url) {
		this.builder = builder;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		builder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
