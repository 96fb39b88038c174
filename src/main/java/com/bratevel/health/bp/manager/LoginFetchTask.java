/*
 * Fetches the user JSON for a token in the background, then parses it on completion and sends the
 * outcome to LoginActivity's handler. doInBackground leaves the raw text in result for
 * onPostExecute to read, so the two must run in that order. Codes sent: -1 when the fetch or a
 * merge returns null, -2 when the JSON yields no bean or an empty server id, and 1 with a UserBean
 * otherwise.
 */
package com.bratevel.health.bp.manager;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.task.LoginTaskBase;
import com.bratevel.health.bp.manager.util.NetworkUtils;

final class LoginFetchTask extends LoginTaskBase {
    private final String token;
    String result;
    final LoginActivity activity;

    LoginFetchTask(LoginActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void doInBackground() {
        this.result = activity.sessionManager.fetchUserJson(this.token);
    }

    @Override
    public final void onPostExecute() {
        if (this.result == null) {
            activity.handler.sendEmptyMessage(-1);
        } else {
            UserBean bean = LoginActivity.parseUserFromJson(this.result);
            UserBean currentUser = NetworkUtils.getCurrentUser(activity.getApplicationContext());
            Message message = activity.handler.obtainMessage();
            Log.e("mg", "bean: " + (bean != null ? bean.getServerId() : null));
            if (bean != null && !TextUtils.isEmpty(bean.getServerId())) {
                bean.setToken(this.token);
                message.obj = bean;
                message.what = 1;
                // With joinCurrentAccount set and a stored user present, the new bean is merged
                // into the current user and the merged result is sent instead. A null merge sends
                // -1, and the obtained message is never sent.
                if (activity.joinCurrentAccount && currentUser != null) {
                    UserBean merged = activity.sessionManager.mergeUser(bean, currentUser);
                    if (merged == null) {
                        activity.handler.sendEmptyMessage(-1);
                    } else {
                        merged.setToken(this.token);
                        message.obj = merged;
                        message.what = 1;
                        message.sendToTarget();
                    }
                } else {
                    // Only the unmerged path caches the bean, and it does so after the message is
                    // queued.
                    message.sendToTarget();
                    activity.sessionManager.cacheUser(bean);
                }
            } else {
                message.what = -2;
                message.sendToTarget();
            }
        }
    }
}
