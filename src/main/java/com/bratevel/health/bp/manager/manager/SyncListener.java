/*
 * Told on the main thread how a SyncManager sync ended.
 */
package com.bratevel.health.bp.manager.manager;

public interface SyncListener {
	void onSyncComplete();

	/** msg is the server's refusal, or null when the request failed. */
	void onSyncFailed(String msg);
}
