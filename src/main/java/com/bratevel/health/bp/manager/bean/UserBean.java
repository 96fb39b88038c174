/*
 * Signed-in user as the server describes it: parse reads the JSON answer into a bean, and toJson
 * writes all eight fields back under the same keys, so a saved user can be read again with parse.
 */
package com.bratevel.health.bp.manager.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserBean {
	private int status;
	private String message;
	private String serverId;
	private String account;
	private String password;
	private String nickname;
	private String token;
	private int version;

	/** Reads the server's user JSON; null when it is not JSON. */
	public static UserBean parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			UserBean bean = new UserBean();
			// Missing keys don't fail: absent numbers become 0 and absent strings null, so only
			// null or non-JSON input returns null.
			bean.status = object.optInt("status");
			bean.message = object.optString("message", null);
			bean.serverId = object.optString("id", null);
			bean.account = object.optString("account", null);
			bean.password = object.optString("password", null);
			bean.nickname = object.optString("nickname", null);
			bean.token = object.optString("token", null);
			bean.version = object.optInt("version");
			return bean;
		} catch (Exception e) {
			return null;
		}
	}

	public String toJson() {
		try {
			// JSONObject.put drops a key whose value is null, so parse reads those fields back as
			// null.
			return new JSONObject().put("status", status).put("message", message).put("id", serverId)
					.put("account", account).put("password", password).put("nickname", nickname)
					.put("token", token).put("version", version).toString();
		} catch (JSONException e) {
			// put throws only for a null key or a non-finite number, which these int and String
			// fields can't produce.
			throw new IllegalStateException(e);
		}
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getServerId() {
		return serverId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getVersion() {
		return version;
	}
}
