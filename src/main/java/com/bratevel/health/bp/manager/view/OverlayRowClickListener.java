/*
 * Binds one row to its item, so that a click on the row passes that item to the owning
 * OverlayView's onItemClick.
 */
package com.bratevel.health.bp.manager.view;

import android.view.View;

final class OverlayRowClickListener implements View.OnClickListener {
	final OverlayView view;
	private final Object item;

	OverlayRowClickListener(OverlayView view, Object item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public void onClick(View row) {
		view.onItemClick(item);
	}
}
