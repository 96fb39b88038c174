/*
 * Web view login callback for LoginActivity. A failure closes the activity with a false result,
 * while success does nothing here and leaves the activity open.
 */
package com.bratevel.health.bp.manager;

import com.bratevel.health.bp.manager.view.webview.extend.LoginWebViewCallback;

final class LoginWebViewCallbackImpl implements LoginWebViewCallback {
    final LoginActivity activity;

    LoginWebViewCallbackImpl(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        LoginActivity.finishWithResult(activity, false);
    }

    @Override
    public final void onSuccess() {
    }
}
