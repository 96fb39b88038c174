/*
 * The back button cancels the web sign-in by sending -1, which WeiboLoginHandler turns into
 * RESULT_CANCELED and finish.
 */
package com.bratevel.health.bp.manager;

import android.view.View;

final class WeiboBackClickListener implements View.OnClickListener {
    final WeiboLoginActivity activity;

    WeiboBackClickListener(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handler.sendEmptyMessage(-1);
    }
}
