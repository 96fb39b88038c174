/*
 * Holds the context and the listener for a SyncTask, which does the work.
 */
package com.bratevel.health.bp.manager.manager;

import android.content.Context;

/** Uploads the local data, keeps the server's answer and saves its time as the login time. */
public final class SyncManager {
	final Context context;
	SyncListener listener;

	public SyncManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Must be set before sync, because the task calls it without a null check.
	 */
	public void setListener(SyncListener listener) {
		this.listener = listener;
	}

	public void sync(long lastSyncTime) {
		new SyncTask(this, lastSyncTime).execute();
	}
}
