/*
 * Rebuilds a vertical list of clickable text rows from a list of items. Subclasses supply each
 * row's text through label and handle taps through onItemClick.
 */
package com.bratevel.health.bp.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

abstract class OverlayView extends LinearLayout {
	OverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	final void setItems(List<?> items) {
		// Old rows go first, so each call replaces the rows instead of appending to them; a null
		// list leaves the view empty.
		removeAllViews();
		if (items == null) {
			return;
		}
		for (Object item : items) {
			TextView row = new MyNormalTextView(getContext(), null);
			row.setText(label(item));
			row.setPadding(24, 16, 24, 16);
			row.setOnClickListener(new OverlayRowClickListener(this, item));
			addView(row);
		}
	}

	abstract String label(Object item);

	abstract void onItemClick(Object item);
}
