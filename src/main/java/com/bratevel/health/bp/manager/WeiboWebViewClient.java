/*
 * Watches each URL the sign-in page navigates to and hands the wanted parameter to the activity's
 * handler.
 */
package com.bratevel.health.bp.manager;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Catches the sign-in's redirect: Weibo's carries a code, Baidu's an access token after "#". */
final class WeiboWebViewClient extends WebViewClient {
    final WeiboLoginActivity activity;

    WeiboWebViewClient(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Turning '#' into '?' lets getQueryParameter read a fragment; e.g. a redirect ending in
        // #access_token=abc&expires_in=60 reads as ?access_token=abc&expires_in=60 and gives abc.
        // Every '#' is replaced, not only the first.
        String value = Uri.parse(url.replace('#', '?')).getQueryParameter(activity.isWeibo ? "code" : "access_token");
        if (value == null) {
            // Pages without the parameter load normally in the WebView.
            return false;
        }
        activity.handler.obtainMessage(1, value).sendToTarget();
        // Returning true stops the WebView from loading the redirect itself.
        return true;
    }
}
