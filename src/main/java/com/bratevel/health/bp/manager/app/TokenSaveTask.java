/*
 * Runs from CrashApplication on the thread pool: uploads the token through SessionManager and
 * stores it as "_token" only when the result has status 1. A null or failed result leaves the
 * stored value unchanged, so the next launch sees a mismatch and tries again.
 */
package com.bratevel.health.bp.manager.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratevel.health.bp.manager.bean.ApiResult;
import com.bratevel.health.bp.manager.manager.SessionManager;

/**
 * JPush Token 保存到服务器
 */
final class TokenSaveTask implements Runnable {
	private final String token;
	final CrashApplication application;

	TokenSaveTask(CrashApplication application, String token) {
		this.application = application;
		this.token = token;
	}

	@Override
	public void run() {
		SessionManager manager = new SessionManager(
				application.getApplicationContext());
		ApiResult result = manager.uploadToken(token);
		if (result != null && result.getStatus() == 1) {// 保存到服务器成功，就把tocken保存到本地
			Context context = application.getApplicationContext();
			final SharedPreferences tk = context.getSharedPreferences(
					"token", Context.MODE_PRIVATE);
			// commit writes synchronously, which does not block the UI since this runs on a pool
			// thread.
			tk.edit().putString("_token", token).commit();// 保存到本地
		}
	}
}
