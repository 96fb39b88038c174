/*
 * Runs an account login through the activity's session manager off the UI thread, then reports the
 * outcome to the activity's handler as one message.
 */
package com.bratevel.health.bp.manager;

import android.os.Message;

import com.bratevel.health.bp.manager.bean.UserBean;

final class LoginAccountRunnable implements Runnable {
    private final String username;
    private final String password;
    private final String familyId;
    final LoginActivity activity;

    LoginAccountRunnable(LoginActivity activity, String username, String password, String familyId) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.familyId = familyId;
    }

    @Override
    public final void run() {
        // linkVersion is read from the activity when run executes, not when this runnable is
        // built.
        UserBean bean = activity.sessionManager.loginAccount(this.username, this.password, this.familyId, activity.linkVersion);
        Message message = activity.handler.obtainMessage();
        message.obj = bean;
        message.what = 0;
        // A null bean means the call failed, so code -1 replaces 0; the message still carries the
        // null object.
        if (bean == null) {
            message.what = -1;
        }
        message.sendToTarget();
    }
}
