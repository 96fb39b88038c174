/*
 * Base class for two-step tasks; execute hands a new TaskRunnable to ThreadPool.
 */
package com.bratevel.health.bp.manager.task;

import com.bratevel.health.bp.manager.thread.ThreadPool;

/** doInBackground runs on the shared executor, then onPostExecute on the main thread. */
public abstract class LoginTaskBase {
	public abstract void doInBackground();

	public abstract void onPostExecute();

	/**
	 * Each call runs both steps again.
	 */
	public final void execute() {
		ThreadPool.execute(new TaskRunnable(this));
	}
}
