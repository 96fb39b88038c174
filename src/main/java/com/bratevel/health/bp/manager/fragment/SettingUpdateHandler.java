/*
 * Receives the version checker's outcome and always hides the loading indicator first. Code 0
 * shows a no-update toast. Code 1 builds a dialog from the VersionBean in the message and shows
 * it. Other codes do nothing else.
 */
package com.bratevel.health.bp.manager.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.updateversion.VersionBean;
import com.bratevel.health.bp.manager.updateversion.VersionDialogBuilder;
import com.bratevel.health.bp.managerforEhealth.R;

final class SettingUpdateHandler extends Handler {

    final SettingFragment fragment;

    SettingUpdateHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        fragment.loader.hideLoading();
        switch (msg.what) {
            case 0:
                // 没有版本更新
                AppUtils.showToast(fragment.getActivity().getResources()
                    .getString(R.string.ft_setting_toast_version),
                    fragment.getActivity());
                break;

            case 1:
                // 有版本更新
                VersionBean vb = (VersionBean) msg.obj;
                Dialog dlg = new VersionDialogBuilder(fragment.getActivity()).build(vb);
                // The builder may return null, and a dialog that is already showing is not shown a
                // second time.
                if (dlg != null && !dlg.isShowing()) {
                    dlg.show();
                }

                break;
            default:
                break;
        }
    }
}
