/*
 * Shows one reusable, non-cancelable progress dialog and starts the background calls for logout
 * and note removal; their results come back as messages on the given handler.
 */
package com.bratevel.health.bp.manager.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.thread.ThreadPool;

/** A progress popup; posts message 1 (ApiResult of a note's removal) or 2 (UserBean of a logout). */
public final class LoadingHelper {
	final Context context;
	final Handler handler;
	private Dialog dialog;

	public LoadingHelper(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void showLoading(View view) {
		// Built on first use and reshown after that; hideLoading before any show does nothing.
		if (dialog == null) {
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(new ProgressBar(context));
			dialog.setCancelable(false);
		}
		dialog.show();
	}

	public void hideLoading() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void logout(UserBean user) {
		// Sent as message 2; the token is read from user, so user must be non-null.
		ThreadPool.execute(new LoadingTask(this, 2, user.getToken()));
	}

	public void removeNote(String note) {
		ThreadPool.execute(new LoadingTask(this, 1, note));
	}
}
