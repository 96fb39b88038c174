/*
 * Registers an account of the given type off the UI thread and posts the result to
 * LoginTelecomActivity's handler, as code 0 or as -1 when the reply is null.
 */
package com.bratevel.health.bp.manager;

import android.os.Message;

import com.bratevel.health.bp.manager.bean.UserBean;

final class TelecomRegisterRunnable implements Runnable {
    private final String username;
    private final String password;
    private final int type;
    final LoginTelecomActivity activity;

    TelecomRegisterRunnable(LoginTelecomActivity activity, String username, String password, int type) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.type = type;
    }

    @Override
    public final void run() {
        UserBean bean = activity.sessionManager.registerAccount(username, password, type);
        Message message = activity.handler.obtainMessage();
        message.obj = bean;
        message.what = 0;
        if (bean == null) {
            message.what = -1;
        } else {
            // The password is set here, but on status 1 the code 0 handler replaces it with the
            // password field's trimmed text.
            bean.setPassword(password);
        }
        message.sendToTarget();
    }
}
