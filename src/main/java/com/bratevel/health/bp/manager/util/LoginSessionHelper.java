/*
 * Checks the stored sign-in against the server and clears it when the server's answer names no
 * known user.
 */
package com.bratevel.health.bp.manager.util;

import android.content.Context;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.manager.SessionManager;

public final class LoginSessionHelper {
	private LoginSessionHelper() {
	}

	/** Drops the saved sign-in when the server no longer knows its token. Runs off the main thread. */
	public static void prepareSession(Context context) {
		UserBean user = NetworkUtils.getCurrentUser(context);
		if (user == null) {
			return;
		}
		String json = new SessionManager(context).fetchUserJson(user.getToken());
		UserBean known = json == null ? null : UserBean.parse(json);
		// A null reply keeps the user signed in; only a reply that fails to parse, or that parses
		// without a server id, signs out.
		if (json != null && (known == null || known.getServerId() == null)) {
			NetworkUtils.saveUser(context, null);
		}
	}
}
