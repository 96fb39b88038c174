/*
 * Immutable holder for an access token, its expiry as the raw string from the token answer, and
 * the user id. LoginActivity.parseToken builds it.
 */
package com.bratevel.auth.weibo;

public final class TokenInfo {
	private final String accessToken;
	private final String expiresIn;
	private final String uid;

	public TokenInfo(String accessToken, String expiresIn, String uid) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.uid = uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	public String getUid() {
		return uid;
	}
}
