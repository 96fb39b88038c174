/*
 * Runs one server call on the shared executor and posts its result to the helper's handler, with
 * what as the message code.
 */
package com.bratevel.health.bp.manager.manager;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.util.NetworkUtils;

final class LoadingTask implements Runnable {
	final LoadingHelper helper;
	private final int what;
	private final String value;

	LoadingTask(LoadingHelper helper, int what, String value) {
		this.helper = helper;
		this.what = what;
		this.value = value;
	}

	@Override
	public void run() {
		SessionManager manager = new SessionManager(helper.context);
		Object result;
		// Code 2 logs out with the token in value; any other code removes the note in value with
		// the current user's token, or with null when nobody is signed in.
		if (what == 2) {
			result = manager.logout(value);
		} else {
			UserBean user = NetworkUtils.getCurrentUser(helper.context);
			result = manager.removeNote(user == null ? null : user.getToken(), value);
		}
		// obj is null when the request failed.
		helper.handler.obtainMessage(what, result).sendToTarget();
	}
}
