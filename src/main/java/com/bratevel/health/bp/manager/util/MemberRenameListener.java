/*
 * Takes the text from a prompt dialog as a member's new name, saves the member through the
 * activity's data manager, and then has the activity refresh its member list.
 */
package com.bratevel.health.bp.manager.util;

import com.bratevel.health.bp.dialog.PromptDialog;
import com.bratevel.health.bp.manager.MainActivity;
import com.bratevel.health.bp.manager.bean.MemberBean;

final class MemberRenameListener implements PromptDialog.TextListener {
	final MainActivity activity;
	private final MemberBean member;

	MemberRenameListener(MainActivity activity, MemberBean member) {
		this.activity = activity;
		this.member = member;
	}

	@Override
	public void onText(String text) {
		member.setName(text);
		activity.getDataManager().saveMember(member);
		activity.refreshMembers();
	}
}
