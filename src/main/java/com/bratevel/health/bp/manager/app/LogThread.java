/*
 * Gives the crash message its own thread with a prepared Looper, so AppUtils.showMessage runs off
 * the crashed thread, then loops until CrashHandler exits the process.
 */
package com.bratevel.health.bp.manager.app;

import android.os.Looper;

import com.bratevel.health.bp.manager.util.AppUtils;

/**
 * 崩溃时在带 Looper 的线程中执行提示
 */
final class LogThread extends Thread {
	final CrashHandler crashHandler;
	LogThread(CrashHandler crashHandler){
		this.crashHandler=crashHandler;
	}
	@Override
	public void run() {
		Looper.prepare();
		AppUtils.showMessage("", crashHandler.context);
		Looper.loop();
	}
}
