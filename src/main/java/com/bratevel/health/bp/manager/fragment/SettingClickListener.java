/*
 * Routes every click on the settings screen, by view id, to its action: login or the logout
 * dialog, a reminder time picker, a sync from the saved login time, sharing a join-family link,
 * adding a note, the info pages, clearing the cache, a feedback mail, the device name, a version
 * check and sharing the app. Dialogs it opens are kept in fields of the fragment, and their
 * results come back through the listener classes it hands over, such as SettingTimeListener and
 * SettingNoteListener. Unknown ids do nothing.
 */
package com.bratevel.health.bp.manager.fragment;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bratevel.health.bp.dialog.PromptDialog;
import com.bratevel.health.bp.dialog.TipDialog;
import com.bratevel.health.bp.manager.ABoutASActivity;
import com.bratevel.health.bp.manager.LoginActivity;
import com.bratevel.health.bp.manager.thread.ThreadPool;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

import java.util.Calendar;

final class SettingClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every info page is the same ABoutASActivity, told which content to show by the "page" extra.
     */
    private void openPage(String page) {
        fragment.startActivity(new Intent(fragment.getActivity(), ABoutASActivity.class).putExtra("page", page));
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ft_setting_show_login_tv:
                // A signed-in user gets the logout dialog; otherwise the login screen opens.
                if (fragment.user != null) {
                    SettingFragment.showLogoutDialog(fragment);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ft_setting_add_clock_ll:
                Calendar now = Calendar.getInstance();
                // Opens at the current time in 24-hour mode; the chosen time goes to
                // SettingTimeListener.
                new TimePickerDialog(fragment.getActivity(), new SettingTimeListener(fragment),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                break;
            case R.id.ft_setting_synchro_data:
                // Passes the saved login time, which a successful SyncTask sets to the server's
                // time.
                SettingFragment.requestSync(fragment, NetworkUtils.getLoginTime(fragment.getActivity()));
                break;
            case R.id.ft_setting_join_family:
                AppUtils.share(fragment.getActivity(), fragment.buildJoinFamilyUrl());
                break;
            case R.id.ft_setting_add_note_ll:
                // Kept on the fragment; the entered text reaches fragment.addNote through
                // SettingNoteListener.
                fragment.noteDialog = new PromptDialog(fragment.getActivity(),
                        fragment.getString(R.string.note_add), new SettingNoteListener(fragment));
                fragment.noteDialog.showDialog("");
                break;
            case R.id.ft_setting_product_info_rl:
                openPage("product");
                break;
            case R.id.ft_setting_user_help_rl:
                openPage("help");
                break;
            case R.id.ft_setting_bp_knowledge_rl:
                openPage("knowledge");
                break;
            case R.id.ft_setting_about_us_rl:
                openPage("about");
                break;
            case R.id.ft_setting_clear_cache_rl:
                // The loading popup stays up while the cache is deleted off the main thread; the
                // runnable then messages cacheHandler.
                fragment.loader.showLoading(fragment.noteView);
                ThreadPool.execute(new SettingClearCacheRunnable(fragment));
                break;
            case R.id.ft_setting_feedback_rl:
                // A chooser over the mail apps, addressed to the feedback address.
                fragment.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + fragment.getString(R.string.feedback_address))), null));
                break;
            case R.id.ft_seting_device_tv:
                fragment.tipDialog = new TipDialog(fragment.getActivity());
                // Shows a placeholder text while no device name is known.
                fragment.tipDialog.setMessage(fragment.deviceName == null
                        ? fragment.getString(R.string.device_none) : fragment.deviceName);
                fragment.tipDialog.showDialog();
                break;
            case R.id.ft_setting_check_version_rl:
                SettingFragment.checkVersion(fragment);
                break;
            case R.id.ft_setting_share_app:
                SettingFragment.shareApp(fragment);
                break;
            default:
                break;
        }
    }
}
