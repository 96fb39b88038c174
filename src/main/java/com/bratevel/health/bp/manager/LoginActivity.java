/*
 * Sign-in screen that adds a login/register toggle and third-party sign-in to
 * LoginTelecomActivity. Clicks go through LoginClickListener to the static submit methods. These
 * validate the fields, show the loading overlay and run account, bind or register work on
 * ThreadPool. Third-party sign-in comes back through onActivityResult: a Weibo result is exchanged
 * for a token, and any other result goes to LoginFetchTask. When a join-family link's serverId is
 * present, the screen changes its layout and starts signing in at once.
 */
package com.bratevel.health.bp.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.auth.weibo.TokenInfo;
import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.thread.ThreadPool;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.view.webview.extend.LoginWebViewCallback;
import com.bratevel.health.bp.managerforEhealth.R;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.sso.SsoHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends LoginTelecomActivity {
	View mainLayout;
	EditText nicknameEdit;
	/**
	 * True in sign-in mode and false in register mode; toggleLoginPanel flips it and relabels the
	 * submit button to match.
	 */
	boolean loginMode = true;
	SsoHandler ssoHandler = new SsoHandler();
	a_2 accessToken;
	/** Whether a third-party sign-in joins the current account. */
	boolean joinCurrentAccount;
	private final LoginWebViewCallback webViewCallback = new LoginWebViewCallbackImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first so that sessionManager and loadingHelper exist before any click or the
		// automatic sign-in below uses them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mainLayout = findViewById(R.id.at_login_main_ll);
		usernameEdit = findViewById(R.id.at_login_username_et);
		passwordEdit = findViewById(R.id.at_login_password_et);
		nicknameEdit = findViewById(R.id.at_login_nickname_et);
		weiboLoginText = findViewById(R.id.at_login_weibo_login_tv);
		LoginClickListener listener = new LoginClickListener(this);
		// All five buttons share one listener, which tells them apart by view id.
		for (int id : new int[] {R.id.at_login_left_iv, R.id.at_login_right_tv, R.id.at_login_login_tv,
				R.id.at_login_weibo_login_tv, R.id.at_login_baidu_login_rl}) {
			findViewById(id).setOnClickListener(listener);
		}
		Intent intent = getIntent();
		// serverId, type and name come from a join-family link; a non-null serverId starts the
		// automatic sign-in below.
		joinCurrentAccount = intent.getBooleanExtra("reserved", false);
		serverId = intent.getStringExtra("serverId");
		type = intent.getIntExtra("type", 0);
		name = intent.getStringExtra("name");
		if (serverId != null) {
			// onCreate already runs on the main thread, so runOnUiThread changes the layout
			// immediately, before the background sign-in is queued.
			runOnUiThread(new LoginLayoutRunnable(this));
			ThreadPool.execute(new LoginAutoRunnable(this));
		}
	}

	static void hideView(View view) {
		setViewVisible(view, false);
	}

	private void fade(View view, int animRes, Animation.AnimationListener listener) {
		Animation animation = AnimationUtils.loadAnimation(this, animRes);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}

	/**
	 * Sign-in mode shows the Weibo button and fades out the nickname field, and register mode does
	 * the reverse. The incoming view is made visible before its fade-in starts, because a GONE
	 * view would not show the animation.
	 */
	final void toggleLoginPanel() {
		loginMode = !loginMode;
		((TextView) findViewById(R.id.at_login_login_tv)).setText(loginMode ? R.string.login_login : R.string.login_register);
		View fadeIn = loginMode ? weiboLoginText : nicknameEdit;
		setViewVisible(fadeIn, true);
		fade(fadeIn, R.anim.ok_fade_in, new TelecomAnimationListener(this));
		if (loginMode) {
			fade(nicknameEdit, R.anim.ok_fade_out, new LoginAnimationListener(this));
		} else {
			fade(weiboLoginText, R.anim.ok_fade_out, new TelecomAnimationEndListener(this));
		}
	}

	/**
	 * Trims each field and rejects the input if any is empty; the nickname is checked only when
	 * withNickname is set, and a single toast is shown. A true result has already shown the
	 * loading overlay, so each caller follows it with background work.
	 */
	private static boolean checkInput(LoginActivity activity, boolean withNickname) {
		if (getTrimmedText(activity.usernameEdit).length() == 0 || getTrimmedText(activity.passwordEdit).length() == 0
				|| withNickname && getTrimmedText(activity.nicknameEdit).length() == 0) {
			AppUtils.showToast(activity.getString(R.string.login_input_empty), activity);
			return false;
		}
		activity.loadingHelper.showLoading(activity.mainLayout);
		return true;
	}

	/**
	 * Same checks as sign-in, but the credentials go to TelecomBindRunnable instead.
	 */
	static void onRightTextClick(LoginActivity activity) {
		if (checkInput(activity, false)) {
			ThreadPool.execute(new TelecomBindRunnable(activity, getTrimmedText(activity.usernameEdit),
					getTrimmedText(activity.passwordEdit)));
		}
	}

	static void submitLogin(LoginActivity activity) {
		if (checkInput(activity, false)) {
			ThreadPool.execute(new LoginAccountRunnable(activity, getTrimmedText(activity.usernameEdit),
					getTrimmedText(activity.passwordEdit), null));
		}
	}

	static void submitRegister(LoginActivity activity) {
		if (checkInput(activity, true)) {
			// The nickname is handed to sessionManager before the job is queued, because it is not
			// passed to the runnable.
			activity.sessionManager.setNickname(getTrimmedText(activity.nicknameEdit));
			ThreadPool.execute(new TelecomRegisterRunnable(activity, getTrimmedText(activity.usernameEdit),
					getTrimmedText(activity.passwordEdit), 0));
		}
	}

	/**
	 * Checks only whether the com.sina.weibo package is installed; no version is compared.
	 */
	static boolean isWeiboVersionSupported(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	static UserBean parseUserFromJson(String json) {
		return parseWeiboUser(json);
	}

	/**
	 * Returns null when the text isn't JSON or has no access_token; a missing expires_in or uid
	 * still yields a TokenInfo.
	 */
	static TokenInfo parseToken(String json) {
		try {
			JSONObject object = new JSONObject(json);
			String token = object.optString("access_token", null);
			return token == null ? null : new TokenInfo(token, object.optString("expires_in"), object.optString("uid"));
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Records the start time in the base class and asks sessionManager for the Weibo user;
	 * WeiboLoginListener gets the answer together with the token.
	 */
	final void fetchWeiboUser(String uid, String token) {
		loginStartTime = System.currentTimeMillis();
		sessionManager.weiboUser(uid, token, new WeiboLoginListener(this, token));
	}

	/**
	 * Any result other than OK, including a cancelled sign-in page, reports failure and stops
	 * here. On OK, the "value" extra is the Weibo code or the other service's token put there by
	 * WeiboLoginHandler. REQUEST_WEIBO results are exchanged for a token by sessionManager, and
	 * others are fetched by LoginFetchTask.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			webViewCallback.onFailure();
			return;
		}
		webViewCallback.onSuccess();
		loadingHelper.showLoading(mainLayout);
		String value = data.getStringExtra("value");
		if (requestCode == AppUtils.REQUEST_WEIBO) {
			sessionManager.weiboToken(value, new WeiboTokenListener(this));
		} else {
			new LoginFetchTask(this, value).execute();
		}
	}
}
