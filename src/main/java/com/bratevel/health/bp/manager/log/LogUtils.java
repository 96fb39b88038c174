/*
 * A one-call wrapper that writes a debug line to the Android log.
 */
package com.bratevel.health.bp.manager.log;

import android.util.Log;

public final class LogUtils {
	private LogUtils() {
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
