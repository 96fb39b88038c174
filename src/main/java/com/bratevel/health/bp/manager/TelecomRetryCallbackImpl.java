/*
 * Dialog retry handler that restarts LoginTelecomActivity's login with the server id, type and
 * name the activity holds when retry is pressed.
 */
package com.bratevel.health.bp.manager;

import com.bratevel.health.bp.callback.DialogCallback;

final class TelecomRetryCallbackImpl implements DialogCallback {
    final LoginTelecomActivity activity;

    TelecomRetryCallbackImpl(LoginTelecomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        LoginTelecomActivity.startLogin(activity, activity.serverId, activity.type, activity.name);
    }
}
