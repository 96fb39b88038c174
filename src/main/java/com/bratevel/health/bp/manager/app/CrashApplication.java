/*
 * Application entry point that, at startup, installs CrashHandler as the default handler for
 * uncaught exceptions, runs the push library setup calls and builds a token from the device ID.
 * The token is sent on a ThreadPool worker through TokenSaveTask only when it differs from the
 * value kept under "_token" in the "token" preferences.
 */
package com.bratevel.health.bp.manager.app;

import android.app.Application;
import android.content.Context;

import com.bratevel.health.bp.manager.log.LogUtils;
import com.bratevel.health.bp.manager.thread.ThreadPool;
import com.bratevel.health.bp.manager.util.AppUtils;

/**
 * 异常捕获类
 */
public class CrashApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.debug("","CrashApplication :  onCreate");
		// Installed before the later steps, so an exception thrown by any of them already reaches
		// CrashHandler.
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		// 初始化jpush
		cn.jpush.android.api.d.a();
		cn.jpush.android.api.d.a(this);
		String imei = AppUtils.getDeviceId(getApplicationContext());
		String token = AppUtils.buildToken(imei);
		cn.jpush.android.api.d.a(getApplicationContext(), token);
		LogUtils.debug("", "token :  "+token);
		// 发送jpush token 到服务器进行保存
		String tk = getApplicationContext().getSharedPreferences("token",
				Context.MODE_PRIVATE).getString("_token", null);
		// The stored value is null on first launch and stays null until an upload succeeds, so the
		// task runs in that case too; token itself must be non-null here.
		if (!token.equals(tk)) {// 不同，则向服务器保存，并保存到本地
			ThreadPool.execute(new TokenSaveTask(this, token));
		}
	}
}
