/*
 * Runs the telecom screen's account login through the session manager off the UI thread, then
 * posts one message to LoginTelecomActivity's handler.
 */
package com.bratevel.health.bp.manager;

import android.os.Message;

import com.bratevel.health.bp.manager.bean.UserBean;

final class TelecomAccountRunnable implements Runnable {
    private final String phone;
    private final String code;
    private final String familyId;
    final LoginTelecomActivity activity;

    TelecomAccountRunnable(LoginTelecomActivity activity, String phone, String code, String familyId) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
        this.familyId = familyId;
    }

    @Override
    public final void run() {
        UserBean bean = activity.sessionManager.loginAccount(phone, code, familyId, activity.linkVersion);
        Message message = activity.handler.obtainMessage();
        message.obj = bean;
        message.what = 0;
        // A null bean becomes code -1, the network error toast. Any other bean stays code 0, whose
        // status the handler checks before saving the typed credentials.
        if (bean == null) {
            message.what = -1;
        }
        message.sendToTarget();
    }
}
