/*
 * Routes taps on the login screen to LoginActivity actions by view id; any id not listed here is
 * ignored.
 */
package com.bratevel.health.bp.manager;

import android.view.View;

import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.managerforEhealth.R;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_login_left_iv:
                activity.toggleLoginPanel();
                return;
            case R.id.at_login_right_tv:
                LoginActivity.onRightTextClick(activity);
                return;
            case R.id.at_login_login_tv:
                // The same button submits either a login or a registration, chosen by the
                // activity's loginMode flag at the time of the tap.
                if (activity.loginMode) {
                    LoginActivity.submitLogin(activity);
                } else {
                    LoginActivity.submitRegister(activity);
                }
                return;
            case R.id.at_login_weibo_login_tv:
                // Taps on a GONE third-party button are ignored.
                if (view.getVisibility() != View.GONE) {
                    // When the installed Weibo version is supported, the sign-in result comes back
                    // through WeiboDialogListener. Otherwise openWebLogin is called with true,
                    // while the Baidu button below calls it with false.
                    if (LoginActivity.isWeiboVersionSupported(activity.getApplicationContext())) {
                        activity.ssoHandler.a(new WeiboDialogListener(activity));
                        return;
                    } else {
                        AppUtils.openWebLogin(activity, true);
                        return;
                    }
                }
                return;
            case R.id.at_login_baidu_login_rl:
                if (view.getVisibility() != View.GONE) {
                    AppUtils.openWebLogin(activity, false);
                    return;
                }
                return;
        }
    }
}
