/*
 * Immutable holder of a version answer's code, display name and download address.
 */
package com.bratevel.health.bp.manager.updateversion;

public final class VersionBean {
	private final int code;
	private final String name;
	private final String url;

	public VersionBean(int code, String name, String url) {
		this.code = code;
		this.name = name;
		this.url = url;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
