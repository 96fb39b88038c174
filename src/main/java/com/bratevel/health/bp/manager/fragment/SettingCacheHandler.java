/*
 * On any message, whatever its code, this handler refreshes the settings screen's cache size label
 * and then hides the loading indicator.
 */
package com.bratevel.health.bp.manager.fragment;

import android.os.Handler;
import android.os.Message;

final class SettingCacheHandler extends Handler {

    final SettingFragment fragment;

    SettingCacheHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        fragment.updateCacheSize();
        fragment.loader.hideLoading();
    }
}
