/*
 * On the executor, uploads the local members and measures with the last sync time. On status 1 it
 * replaces the local copies with the server's and saves the server's time. onPostExecute then
 * reports the outcome on the main thread.
 */
package com.bratevel.health.bp.manager.manager;

import com.bratevel.health.bp.manager.task.LoginTaskBase;
import com.bratevel.health.bp.manager.util.NetworkUtils;

import org.json.JSONObject;

final class SyncTask extends LoginTaskBase {
	final SyncManager manager;
	private final long lastSyncTime;
	private JSONObject answer;

	SyncTask(SyncManager manager, long lastSyncTime) {
		this.manager = manager;
		this.lastSyncTime = lastSyncTime;
	}

	@Override
	public void doInBackground() {
		DataManager data = new DataManager(manager.context);
		// Needs a signed-in user, because the token is read from getCurrentUser directly.
		answer = new SessionManager(manager.context).sync(NetworkUtils.getCurrentUser(manager.context).getToken(),
				lastSyncTime, data.getJson("members"), data.getJson("measures"));
		// Local data changes only on status 1; a failed request leaves it as it was.
		if (answer != null && answer.optInt("status") == 1) {
			data.store(answer.optJSONArray("members"), answer.optJSONArray("measures"));
			NetworkUtils.saveLoginTime(manager.context, answer.optLong("time"));
		}
	}

	@Override
	public void onPostExecute() {
		// A null answer means the request failed, so the listener gets null; any other status
		// passes on the server's message.
		if (answer == null) {
			manager.listener.onSyncFailed(null);
		} else if (answer.optInt("status") != 1) {
			manager.listener.onSyncFailed(answer.optString("message", null));
		} else {
			manager.listener.onSyncComplete();
		}
	}
}
