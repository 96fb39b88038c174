/*
 * One executor shared by all background work.
 */
package com.bratevel.health.bp.manager.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {
	/**
	 * A cached pool starts threads as needed and reuses idle ones, so tasks never wait in a queue.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private ThreadPool() {
	}

	public static void execute(Runnable runnable) {
		EXECUTOR.execute(runnable);
	}
}
