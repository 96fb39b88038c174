/*
 * Saves a Weibo SDK token, its expiry time and the user id into the private "weibo" preferences
 * file, and commits synchronously.
 */
package com.bratevel.auth.weibo;

import android.content.Context;

import com.weibo.sdk.android.a_2;

public final class TokenStore {
	private TokenStore() {
	}

	public static void save(Context context, a_2 token, String uid) {
		context.getSharedPreferences("weibo", Context.MODE_PRIVATE).edit().putString("token", token.getToken())
				.putLong("expires", token.getExpiresTime()).putString("uid", uid).commit();
	}
}
