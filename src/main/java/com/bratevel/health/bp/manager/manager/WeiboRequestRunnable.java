/*
 * Runs one SessionManager request on the executor and passes the outcome to listener.a: the
 * response text, or a WeiboException naming the path when the request returned null. The call
 * happens on the worker thread.
 */
package com.bratevel.health.bp.manager.manager;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.f;

final class WeiboRequestRunnable implements Runnable {
	final SessionManager manager;
	private final f listener;
	private final String path;
	private final String[] params;

	WeiboRequestRunnable(SessionManager manager, f listener, String path, String... params) {
		this.manager = manager;
		this.listener = listener;
		this.path = path;
		this.params = params;
	}

	@Override
	public void run() {
		String response = manager.request(path, params);
		if (response == null) {
			listener.a(new WeiboException(path + " failed"));
		} else {
			listener.a(response);
		}
	}
}
