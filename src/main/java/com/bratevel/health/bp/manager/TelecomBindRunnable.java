/*
 * Binds the given username and password through the session manager off the UI thread and reports
 * to LoginTelecomActivity's handler. A null reply is code -1. Any other reply is code 0, so the
 * handler checks its status and, on 1, overwrites its account and password with the screen's typed
 * fields.
 */
package com.bratevel.health.bp.manager;

import android.os.Message;

import com.bratevel.health.bp.manager.bean.UserBean;

final class TelecomBindRunnable implements Runnable {
    private final String username;
    private final String password;
    final LoginTelecomActivity activity;

    TelecomBindRunnable(LoginTelecomActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        UserBean bean = activity.sessionManager.bindAccount(username, password, activity.linkVersion);
        Message message = activity.handler.obtainMessage();
        message.obj = bean;
        message.what = 0;
        if (bean == null) {
            message.what = -1;
        }
        message.sendToTarget();
    }
}
