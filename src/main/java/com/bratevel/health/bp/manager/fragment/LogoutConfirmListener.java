/*
 * Runs when the logout confirmation is accepted: it shows the loading indicator over the settings
 * view, then asks the loader to log the current user out.
 */
package com.bratevel.health.bp.manager.fragment;

import com.bratevel.health.bp.dialog.DialogCallback;

final class LogoutConfirmListener implements DialogCallback {

    final SettingFragment fragment;

    LogoutConfirmListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLogout() {
        fragment.loader.showLoading(fragment.settingView);
        fragment.loader.logout(fragment.user);
    }
}
