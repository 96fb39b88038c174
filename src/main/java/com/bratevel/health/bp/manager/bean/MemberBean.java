/*
 * Family member record; the id and portrait path are fixed at construction, while the name can be
 * changed in place through setName.
 */
package com.bratevel.health.bp.manager.bean;

public final class MemberBean {
	private final String id;
	private String name;
	private final String portraitPath;

	public MemberBean(String id, String name, String portraitPath) {
		this.id = id;
		this.name = name;
		this.portraitPath = portraitPath;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPortraitPath() {
		return portraitPath;
	}
}
