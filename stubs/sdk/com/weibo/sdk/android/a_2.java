// Stand-in for the Weibo SDK's access token: the token and its expiry (expires-in seconds from now).
package com.weibo.sdk.android;

public class a_2 {
    private final String token;
    private final long expiresTime;

    public a_2(String token, String expiresIn) {
        this.token = token;
        this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public boolean a() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
