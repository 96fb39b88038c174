/*
 * Receives the text of the note row tapped in OverlayViewDevice.
 */
package com.bratevel.health.bp.manager.view;

public interface NoteActionListener {
	void onNoteSelected(String note);
}
