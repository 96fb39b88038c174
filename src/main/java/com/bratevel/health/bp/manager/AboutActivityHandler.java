/*
 * Delivers background results to ABoutASActivity on this handler's thread. Message code 0 carries
 * a result whose text goes to showResult, and code -1 shows the network error toast. Both act only
 * while the activity's data field is still null, so any message that arrives after data is set is
 * dropped.
 */
package com.bratevel.health.bp.manager;

import android.os.Handler;
import android.os.Message;

import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.managerforEhealth.R;

final class AboutActivityHandler extends Handler {
    final ABoutASActivity activity;

    AboutActivityHandler(ABoutASActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (this.activity.data == null) {
                    this.activity.showResult(message.obj.toString());
                    break;
                }
                break;
            case -1:
                if (this.activity.data == null) {
                    AppUtils.showToast(this.activity
                            .getResources().getString(
                                    R.string.net_error), this.activity
                            .getApplicationContext());
                    break;
                }
                break;
        }
    }
}
