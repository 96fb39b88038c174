/*
 * Text-entry dialog: showDialog puts a single-line field, prefilled with the given text, under the
 * message, and OK hands the field's current text to the listener.
 */
package com.bratevel.health.bp.dialog;

import android.content.Context;
import android.widget.EditText;

public final class PromptDialog extends BaseDialog {
	public interface TextListener {
		void onText(String text);
	}

	private final TextListener listener;
	private EditText edit;

	public PromptDialog(Context context, String message, TextListener listener) {
		super(context);
		setMessage(message);
		this.listener = listener;
	}

	public void showDialog(String text) {
		edit = new EditText(context);
		edit.setSingleLine();
		edit.setText(text);
		builder().setView(edit).setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	void onOk() {
		// onOk is reached only from the OK button of a dialog that showDialog built, so edit has
		// been set by then.
		listener.onText(edit.getText().toString());
	}
}
