/*
 * The same object runs twice, once on the executor and once on the main thread.
 */
package com.bratevel.health.bp.manager.task;

import android.os.Handler;
import android.os.Looper;

/** Runs the task's background part, then posts itself to the main thread for the result part. */
final class TaskRunnable implements Runnable {
	final LoginTaskBase task;
	/**
	 * Set after the background step, so the second pass on the main thread runs onPostExecute.
	 */
	private boolean done;

	TaskRunnable(LoginTaskBase task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (done) {
			task.onPostExecute();
			return;
		}
		// If this throws, done stays false and onPostExecute never runs.
		task.doInBackground();
		done = true;
		new Handler(Looper.getMainLooper()).post(this);
	}
}
