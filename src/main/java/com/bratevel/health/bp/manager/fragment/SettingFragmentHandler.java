/*
 * Handles the loader's replies for the settings screen: message 1 is the result of removing a
 * note, and message 2 is the result of logging out. A null reply shows a network error toast. A
 * status of 1 applies the change, and any other status shows the server's message. Every message,
 * known or not, ends by hiding the loading indicator.
 */
package com.bratevel.health.bp.manager.fragment;

import android.os.Handler;
import android.os.Message;

import com.bratevel.health.bp.manager.bean.ApiResult;
import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.managerforEhealth.R;

final class SettingFragmentHandler extends Handler {

    final SettingFragment fragment;

    SettingFragmentHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
			case 1:
				ApiResult result = (ApiResult) msg.obj;
				if (result == null) {
					AppUtils.showToast(fragment.getResources().getString(R.string.net_error), fragment.getActivity());
				} else {
					if (result.getStatus() == 1) {
						// Removes the note named in the result, matched by equality, and then
						// redraws the note list and its add row.
						fragment.notes.remove(result.getNote());
						fragment.refreshNotes();
					} else {
						AppUtils.showToast(result.getMessage(),
                            fragment.getActivity());
					}
				}
				break;
			
			case 2:
				Object obj = msg.obj;
				if (obj == null) {
					AppUtils.showToast(fragment.getResources().getString(R.string.net_error), fragment.getActivity());
				} else {
					UserBean bean = (UserBean) obj;
					if (bean.getStatus() == 1) {
						// Local data is cleared, a null user and a login time of 0 are saved, and
						// then refreshLoginState shows the logged-out layout before the callback
						// learns of the change.
						fragment.dataManager.clear();
						fragment.user = null;
						NetworkUtils.saveUser(fragment.getActivity(), fragment.user);
						NetworkUtils.saveLoginTime(fragment.getActivity(), 0);
						fragment.refreshLoginState();
						 
						if (fragment.callback != null) {
							fragment.callback.onAccountChanged();
						}
					} else {
						AppUtils.showToast(bean.getMessage(),
                            fragment.getActivity());
					}
				}
				break;
			default:
				break;
		}
		fragment.loader.hideLoading();
    }
}
