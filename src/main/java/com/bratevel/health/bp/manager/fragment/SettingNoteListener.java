/*
 * Passes the text entered in the add-note prompt to the settings fragment's addNote.
 */
package com.bratevel.health.bp.manager.fragment;

import com.bratevel.health.bp.dialog.PromptDialog;

final class SettingNoteListener implements PromptDialog.TextListener {

    final SettingFragment fragment;

    SettingNoteListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onText(String text) {
        fragment.addNote(text);
    }
}
