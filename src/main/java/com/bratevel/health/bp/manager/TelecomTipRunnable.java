/*
 * Main-thread step for an offline sign-in: it hides the loading overlay, then shows the
 * network-error tip, whose OK calls TelecomRetryCallbackImpl through onRetry.
 */
package com.bratevel.health.bp.manager;

import com.bratevel.health.bp.dialog.TipDialog;
import com.bratevel.health.bp.managerforEhealth.R;

final class TelecomTipRunnable implements Runnable {
    final LoginTelecomActivity activity;

    TelecomTipRunnable(LoginTelecomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingHelper.hideLoading();
        TipDialog dialog = new TipDialog(activity);
        dialog.setMessage(activity.getString(R.string.net_error));
        dialog.setCallback(new TelecomRetryCallbackImpl(activity));
        dialog.showDialog();
    }
}
