/*
 * LoginActivity's callback for the Weibo user lookup. An exception sends -2. A response is parsed
 * into a UserBean and sent as code 1 with the token attached, or as -1 when the bean or its server
 * id is missing.
 */
package com.bratevel.health.bp.manager;

import android.os.Message;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.f;

final class WeiboLoginListener implements f {
    private final String token;
    final LoginActivity activity;

    WeiboLoginListener(LoginActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void a(WeiboException exception) {
        activity.handler.sendEmptyMessage(-2);
    }

    @Override
    public final void a(String response) {
        boolean success = true;
        UserBean bean = LoginActivity.parseWeiboUser(response);
        long currentTime = System.currentTimeMillis();
        Message message = activity.handler.obtainMessage();
        message.what = -1;
        if (bean == null || bean.getServerId() == null) {
            success = false;
        } else {
            bean.setToken(this.token);
            message.obj = bean;
            message.what = 1;
        }
        long elapsed = currentTime - activity.loginStartTime;
        // The message is held until one second after loginStartTime: 400 ms elapsed gives a 600 ms
        // delay, and anything past a second gets 5 ms.
        long delay = elapsed > 1000L ? 5L : 1000L - elapsed;
        activity.handler.sendMessageDelayed(message, delay);
        // Caching happens only on success, after the message has been queued.
        if (success) {
            activity.sessionManager.cacheUser(bean);
        }
    }
}
