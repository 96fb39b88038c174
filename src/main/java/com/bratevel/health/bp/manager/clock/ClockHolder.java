/*
 * Static, mutable holder for a shared ClockManager; it is null until assigned.
 */
package com.bratevel.health.bp.manager.clock;

public final class ClockHolder {
	public static ClockManager manager;

	private ClockHolder() {
	}
}
