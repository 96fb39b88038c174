/*
 * Lists note strings as rows and forwards the tapped note to the listener set through
 * setNoteActionListener.
 */
package com.bratevel.health.bp.manager.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class OverlayViewDevice extends OverlayView {
	private NoteActionListener listener;

	public OverlayViewDevice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNotes(List<?> notes) {
		setItems(notes);
	}

	public void setNoteActionListener(NoteActionListener listener) {
		this.listener = listener;
	}

	@Override
	String label(Object item) {
		// Items must be Strings, and each row shows its note unchanged.
		return (String) item;
	}

	@Override
	void onItemClick(Object item) {
		listener.onNoteSelected((String) item);
	}
}
