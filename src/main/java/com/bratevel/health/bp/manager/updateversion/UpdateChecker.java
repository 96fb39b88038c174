/*
 * Asks the server for the latest version on the thread that runs it and reports to the handler by
 * message code.
 */
package com.bratevel.health.bp.manager.updateversion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.bratevel.health.bp.manager.manager.SessionManager;

import org.json.JSONObject;

/** Posts 1 with the server's VersionBean when it is newer than this app, else 0; -1 on failure. */
public final class UpdateChecker implements Runnable {
	private final Context context;
	private final Handler handler;

	public UpdateChecker(Context context, Handler handler) {
		this.context = context.getApplicationContext();
		this.handler = handler;
	}

	@Override
	public void run() {
		JSONObject answer = new SessionManager(context).checkVersion();
		if (answer == null) {
			handler.sendEmptyMessage(-1);
			return;
		}
		// A missing "code" reads as 0, which is never newer.
		VersionBean bean = new VersionBean(answer.optInt("code"), answer.optString("name"), answer.optString("url"));
		int current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Newer means strictly greater: server 12 over installed 11 gives 1, equal codes give 0.
		// obj is the bean either way.
		handler.obtainMessage(bean.getCode() > current ? 1 : 0, bean).sendToTarget();
	}
}
