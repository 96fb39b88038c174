/*
 * Mirrors the web page's loading progress, from 0 to 100, on the activity's progress bar; the bar
 * is hidden at 100 and shown again below it.
 */
package com.bratevel.health.bp.manager;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WeiboChromeClient extends WebChromeClient {
    final WeiboLoginActivity activity;

    WeiboChromeClient(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        activity.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }
}
