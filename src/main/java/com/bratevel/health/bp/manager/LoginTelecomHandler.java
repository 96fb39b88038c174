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
            case 0:
                UserBean user0 = (UserBean) message.obj;
                if (user0.getStatus() != 1) {
                    AppUtils.showToast(user0.getMessage(), activity.getApplicationContext());
                    break;
                }
                user0.setAccount(LoginTelecomActivity.getTrimmedText(activity.usernameEdit));
                user0.setPassword(LoginTelecomActivity.getTrimmedText(activity.passwordEdit));
                NetworkUtils.saveUser(activity.getApplicationContext(), user0);
                LoginTelecomActivity.finishWithResult(activity, true);
                break;
            case 1:
                UserBean user1 = (UserBean) message.obj;
                NetworkUtils.saveUser(activity.getApplicationContext(), user1);
                LoginTelecomActivity.finishWithResult(activity, true);
                break;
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
