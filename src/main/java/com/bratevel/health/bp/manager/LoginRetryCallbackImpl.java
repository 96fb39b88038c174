/*
 * Dialog retry handler that restarts LoginActivity's login with the server id, type and name the
 * activity holds at retry time.
 */
package com.bratevel.health.bp.manager;

import com.bratevel.health.bp.callback.DialogCallback;

final class LoginRetryCallbackImpl implements DialogCallback {
    final LoginActivity activity;

    LoginRetryCallbackImpl(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        LoginActivity.startLogin(activity, activity.serverId, activity.type, activity.name);
    }
}
