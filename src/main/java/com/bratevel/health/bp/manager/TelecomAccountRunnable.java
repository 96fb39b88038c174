package com.bratevel.health.bp.manager;

import android.os.Message;

import com.bratevel.health.bp.manager.bean.UserBean;

final class TelecomAccountRunnable implements Runnable {
    private final String phone;
    private final String code;
    private final String extra;
    final LoginTelecomActivity activity;

    TelecomAccountRunnable(LoginTelecomActivity activity, String phone, String code, String extra) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public final void run() {
        UserBean bean = activity.sessionManager.loginAccount(phone, code, extra, activity.extraOffset);
        Message message = activity.handler.obtainMessage();
        message.obj = bean;
        message.what = 0;
        if (bean == null) {
            message.what = -1;
        }
        message.sendToTarget();
    }
}
