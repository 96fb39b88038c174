/*
 * Ends WeiboLoginActivity with the outcome that LoginActivity.onActivityResult reads:
 * WeiboWebViewClient posts what 1 with the captured value, and the back button posts -1.
 */
package com.bratevel.health.bp.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/** -1 cancels; any other message carries the sign-in's code or token as the result "value". */
final class WeiboLoginHandler extends Handler {
    final WeiboLoginActivity activity;

    WeiboLoginHandler(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == -1) {
            activity.setResult(Activity.RESULT_CANCELED);
        } else {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("value", (String) message.obj));
        }
        // Both branches finish, so each message closes the screen once its result is set.
        activity.finish();
    }
}
