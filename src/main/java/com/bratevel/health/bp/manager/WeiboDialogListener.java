/*
 * Handles the Weibo sign-in dialog for LoginActivity. Cancel, dialog errors and exceptions all
 * send -2 to the activity's handler. On completion it builds the activity's access token from the
 * returned bundle and saves it with the uid only when accessToken.a() returns true. It then always
 * asks the activity to fetch the Weibo user, whether or not the token was saved.
 */
package com.bratevel.health.bp.manager;

import android.os.Bundle;
import android.util.Log;

import com.bratevel.auth.weibo.TokenStore;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.f;

final class WeiboDialogListener implements f {
    final LoginActivity activity;

    WeiboDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.handler.sendEmptyMessage(-2);
    }

    @Override
    public final void a(Bundle values) {
        // Only whether a token is present is logged, never its value.
        Log.e("mg", "values : " + (values.getString("access_token") != null));
        String token = values.getString("access_token");
        String expire = values.getString("expires_in");
        String uid = values.getString("uid");
        activity.accessToken = new a_2(token, expire);
        if (activity.accessToken.a()) {
            TokenStore.save(activity.getApplicationContext(), activity.accessToken, uid);
        }
        activity.fetchWeiboUser(uid, token);
    }

    @Override
    public final void a(WeiboDialogError e) {
        activity.handler.sendEmptyMessage(-2);
    }

    @Override
    public final void a(WeiboException e) {
        activity.handler.sendEmptyMessage(-2);
    }
}
