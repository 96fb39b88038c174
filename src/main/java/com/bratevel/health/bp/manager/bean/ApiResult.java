/*
 * Immutable value built whole by its constructor; it carries the three fields and checks none of
 * them.
 */
package com.bratevel.health.bp.manager.bean;

/** A server answer; status 1 is success; note, the device note it is about. */
public final class ApiResult {
	private final int status;
	private final String message;
	private final String note;

	public ApiResult(int status, String message, String note) {
		this.status = status;
		this.message = message;
		this.note = note;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getNote() {
		return note;
	}
}
