/*
 * Handles a token exchange response for LoginActivity. A parsed TokenInfo becomes the activity's
 * access token and is saved with the uid only when accessToken.a() returns true. The Weibo user
 * lookup then starts either way. An unparsable response or an exception sends -2 to the activity's
 * handler.
 */
package com.bratevel.health.bp.manager;

import com.bratevel.auth.weibo.TokenInfo;
import com.bratevel.auth.weibo.TokenStore;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.net.f;

final class WeiboTokenListener implements f {
    final LoginActivity activity;

    WeiboTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(WeiboException exception) {
        activity.handler.sendEmptyMessage(-2);
    }

    @Override
    public final void a(String response) {
        TokenInfo token = LoginActivity.parseToken(response);
        if (token != null) {
            activity.accessToken = new a_2(token.getAccessToken(), token.getExpiresIn());
            if (activity.accessToken.a()) {
                TokenStore.save(activity.getApplicationContext(), activity.accessToken, token.getUid());
            }
            activity.fetchWeiboUser(token.getUid(), token.getAccessToken());
        } else {
            activity.handler.sendEmptyMessage(-2);
        }
    }
}
