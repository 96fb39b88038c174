/*
 * Chooses where LoginTelecomActivity goes after setup, preparing the session before the
 * stored-user check runs. With no current user, login starts with the activity's server id, type
 * and name; with one, the main screen opens.
 */
package com.bratevel.health.bp.manager;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.util.LoginSessionHelper;
import com.bratevel.health.bp.manager.util.NetworkUtils;

final class TelecomAutoRunnable implements Runnable {
    final LoginTelecomActivity activity;

    TelecomAutoRunnable(LoginTelecomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginSessionHelper.prepareSession(activity);
        UserBean user = NetworkUtils.getCurrentUser(activity.getApplicationContext());
        if (user == null) {
            LoginTelecomActivity.startLogin(activity, activity.serverId, activity.type, activity.name);
        } else {
            LoginTelecomActivity.goToMain(activity);
        }
    }
}
