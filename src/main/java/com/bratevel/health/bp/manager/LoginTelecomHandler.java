/*
 * Applies background login results on LoginTelecomActivity's handler thread. The loading view is
 * hidden after every message, whatever its code, including codes not listed.
 */
package com.bratevel.health.bp.manager;

import android.os.Handler;
import android.os.Message;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

final class LoginTelecomHandler extends Handler {
    final LoginTelecomActivity activity;

    LoginTelecomHandler(LoginTelecomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Code 0 carries an account reply. A status other than 1 shows the reply's own message
            // and keeps the screen open. Status 1 replaces the bean's account and password with
            // the trimmed text of the two fields, saves it and closes with success.
            case 0:
                UserBean answer = (UserBean) message.obj;
                if (answer.getStatus() != 1) {
                    AppUtils.showToast(answer.getMessage(), activity.getApplicationContext());
                    break;
                }
                answer.setAccount(LoginTelecomActivity.getTrimmedText(activity.usernameEdit));
                answer.setPassword(LoginTelecomActivity.getTrimmedText(activity.passwordEdit));
                NetworkUtils.saveUser(activity.getApplicationContext(), answer);
                LoginTelecomActivity.finishWithResult(activity, true);
                break;
            // Code 1 carries a user ready to store, such as the Weibo lookup result, so it is
            // saved unchanged.
            case 1:
                UserBean user = (UserBean) message.obj;
                NetworkUtils.saveUser(activity.getApplicationContext(), user);
                LoginTelecomActivity.finishWithResult(activity, true);
                break;
            // -1 shows the network error toast and -2 the authorization-failed toast; the screen
            // stays open for both.
            case -1:
                AppUtils.showToast(activity.getResources().getString(R.string.net_error),
                        activity.getApplicationContext());
                break;
            case -2:
                AppUtils.showToast(activity.getResources().getString(
                        R.string.note_authorization_failed), activity
                        .getApplicationContext());
                break;
        }
        activity.loadingHelper.hideLoading();
    }
}
