/*
 * Runs after the splash delay: a pending deep link is handled with the activity's data URI, and
 * otherwise the next screen opens.
 */
package com.bratevel.health.bp.manager;

final class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.hasDeepLink) {
            SplashActivity.handleDeepLink(activity, activity.dataUri);
        } else {
            SplashActivity.openNextScreen(activity);
        }
    }
}
