/*
 * Posted runnable that shows the loading view over LoginActivity's main layout when it runs.
 */
package com.bratevel.health.bp.manager;

final class LoginLayoutRunnable implements Runnable {
    final LoginActivity activity;

    LoginLayoutRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingHelper.showLoading(activity.mainLayout);
    }
}
