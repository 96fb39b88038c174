/*
 * Base for the sign-in screens: it holds the session, loading overlay and handler, the fields that
 * subclasses fill, and static helpers. startLogin checks the network first and shows a retry
 * dialog when offline; otherwise it runs the account sign-in on ThreadPool. Results come back as
 * messages to LoginTelecomHandler. finishWithResult ends the flow and opens MainActivity when this
 * screen was the task's root.
 */
package com.bratevel.health.bp.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.manager.LoadingHelper;
import com.bratevel.health.bp.manager.manager.SessionManager;
import com.bratevel.health.bp.manager.thread.ThreadPool;
import com.bratevel.health.bp.manager.util.NetworkUtils;

public class LoginTelecomActivity extends Activity {
	SessionManager sessionManager;
	Handler handler = new LoginTelecomHandler(this);
	int linkVersion;
	EditText usernameEdit;
	EditText passwordEdit;
	LoadingHelper loadingHelper;
	View weiboLoginText;
	/** The family account of a join-family link, its version and its nickname. */
	String serverId;
	int type;
	String name;
	/**
	 * Set by fetchWeiboUser when the Weibo user request starts.
	 */
	long loginStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sessionManager = new SessionManager(this);
		// loadingHelper is given the handler, so both exist before any subclass click runs.
		loadingHelper = new LoadingHelper(this, handler);
	}

	static String getTrimmedText(EditText edit) {
		return edit.getText().toString().trim();
	}

	/** After a sign-in, a screen that is its task's root (opened from a link) opens the main screen. */
	static void finishWithResult(LoginTelecomActivity activity, boolean ok) {
		activity.setResult(ok ? RESULT_OK : RESULT_CANCELED);
		// A cancelled or failed flow never opens the main screen, even from the task root.
		if (ok && activity.isTaskRoot()) {
			activity.startActivity(new Intent(activity, MainActivity.class));
		}
		activity.finish();
	}

	static void setViewVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	static void startLogin(LoginTelecomActivity activity, String serverId, int type, String name) {
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A missing or disconnected network shows the retry tip and skips the request;
		// runOnUiThread lets this branch run from a background thread.
		if (network == null || !network.isConnected()) {
			activity.runOnUiThread(new TelecomTipRunnable(activity));
			return;
		}
		// Stores the link's type before the request is queued.
		activity.linkVersion = type;
		// Passes only the link's serverId and no username or password.
		ThreadPool.execute(new TelecomAccountRunnable(activity, null, null, serverId));
	}

	/** The saved user is signed in already: the handler finishes as after a sign-in. */
	static void goToMain(LoginTelecomActivity activity) {
		activity.handler.obtainMessage(1, NetworkUtils.getCurrentUser(activity)).sendToTarget();
	}

	static UserBean parseWeiboUser(String json) {
		return UserBean.parse(json);
	}
}
