/*
 * Decides where LoginActivity goes after setup. It prepares the session first, and only then
 * checks for a stored current user.
 */
package com.bratevel.health.bp.manager;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.util.LoginSessionHelper;
import com.bratevel.health.bp.manager.util.NetworkUtils;

final class LoginAutoRunnable implements Runnable {
    final LoginActivity activity;

    LoginAutoRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginSessionHelper.prepareSession(activity);
        UserBean user = NetworkUtils.getCurrentUser(activity.getApplicationContext());
        // With no stored user, login starts with the server id, type and name the activity holds;
        // with one, login is skipped and the main screen opens.
        if (user == null) {
            LoginActivity.startLogin(activity, activity.serverId, activity.type, activity.name);
        } else {
            LoginActivity.goToMain(activity);
        }
    }
}
