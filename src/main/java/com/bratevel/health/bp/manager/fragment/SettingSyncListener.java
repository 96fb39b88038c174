/*
 * Ends a sync started by the settings screen. On success it hides the loading indicator, tells the
 * callback if one is set, and shows a completion toast. On failure it shows the given message, or
 * a network error when the message is null, and then hides the indicator.
 */
package com.bratevel.health.bp.manager.fragment;

import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.manager.SyncListener;
import com.bratevel.health.bp.managerforEhealth.R;

final class SettingSyncListener implements SyncListener {

    final SettingFragment fragment;

    SettingSyncListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSyncComplete() {
        fragment.loader.hideLoading();
        if (fragment.callback != null) {
            fragment.callback.onSynced();
        }
        AppUtils.showToast(fragment.getResources().getString(R.string.syn_data_comp), fragment.getActivity());
    }

    @Override
    public final void onSyncFailed(String msg) {
        if (msg == null) {
            AppUtils.showToast(fragment.getResources().getString(R.string.net_error), fragment.getActivity());
        } else {
            AppUtils.showToast(msg, fragment.getActivity());
        }
        fragment.loader.hideLoading();
    }
}
