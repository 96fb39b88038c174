package com.bratevel.health.bp.manager.manager;

import android.content.Context;

/**
 * Uploads the local members and measures, keeps what the server answers, and saves the sync time
 * as the login time; the listener hears of it on the main thread.
 */
public final class SyncManager {
	final Context context;
	SyncListener listener;

	public SyncManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setListener(SyncListener listener) {
		this.listener = listener;
	}

	public void sync(long lastSyncTime) {
		new SyncTask(this, lastSyncTime).execute();
	}
}
