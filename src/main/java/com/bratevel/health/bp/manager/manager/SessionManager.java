/*
 * Talks to the app's server: each public call builds name/value pairs and posts them through
 * request as a form body to the server address plus "api/" and a path. The answer is shaped as raw
 * text, a JSONObject, a UserBean or an ApiResult. A failed connection, an error status or
 * unparsable JSON all become null. Calls block on the network, so they run off the main thread, as
 * in LoadingTask, SyncTask and WeiboRequestRunnable. nickname is instance state that
 * registerAccount sends, so setNickname must come first on the same instance.
 */
package com.bratevel.health.bp.manager.manager;

import android.content.Context;

import com.bratevel.health.bp.manager.bean.ApiResult;
import com.bratevel.health.bp.manager.bean.UserBean;
import com.bratevel.health.bp.manager.thread.ThreadPool;
import com.weibo.sdk.android.net.f;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** The server's client: one request per call; its address is the preference "url" in "server". */
public final class SessionManager {
	private static final String DEFAULT_URL = "http://www.health-app.example/";
	private final Context context;
	private String nickname;

	public SessionManager(Context context) {
		// Holding the application context keeps no screen alive.
		this.context = context.getApplicationContext();
	}

	/** Posts the (name, value) pairs to the path; the answer, or null when the request fails. */
	String request(String path, String... params) {
		try {
			StringBuilder body = new StringBuilder();
			// params alternate name and value, so an odd count throws
			// ArrayIndexOutOfBoundsException. Values are URL-encoded and a null value is sent
			// empty: ("token", "a b") gives token=a+b.
			for (int i = 0; i < params.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			// The saved base must end with a slash, since "api/" is appended directly.
			String base = context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("url", DEFAULT_URL);
			HttpURLConnection connection = (HttpURLConnection) new URL(base + "api/" + path).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Writing to the output stream makes this a POST.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// An error status throws here and ends as null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				text.write(buffer, 0, n);
			}
			in.close();
			return text.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	private JSONObject json(String path, String... params) {
		String text = request(path, params);
		try {
			return text == null ? null : new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	private UserBean user(String path, String... params) {
		String text = request(path, params);
		return text == null ? null : UserBean.parse(text);
	}

	private ApiResult result(String note, String path, String... params) {
		JSONObject answer = json(path, params);
		// note is carried into the ApiResult so the receiver knows which note the status is for.
		return answer == null ? null : new ApiResult(answer.optInt("status"), answer.optString("message", null), note);
	}

	/** With familyId, a family account's id, and linkVersion its link's version, signs in to that account. */
	public UserBean loginAccount(String account, String password, String familyId, int linkVersion) {
		// familyId is sent as "extra" and linkVersion as "offset".
		return user("login", "account", account, "password", password, "extra", familyId, "offset", String.valueOf(linkVersion));
	}

	public UserBean bindAccount(String account, String password, int linkVersion) {
		return user("bind", "account", account, "password", password, "offset", String.valueOf(linkVersion));
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public UserBean registerAccount(String account, String password, int type) {
		return user("register", "account", account, "password", password, "nickname", nickname, "type", String.valueOf(type));
	}

	/** The user JSON of a session or third-party token; null when the request fails. */
	public String fetchUserJson(String token) {
		return request("user", "token", token);
	}

	public ApiResult uploadToken(String token) {
		return result(null, "push", "token", token);
	}

	public UserBean logout(String token) {
		return user("logout", "token", token);
	}

	public ApiResult removeNote(String token, String note) {
		return result(note, "note/remove", "token", token, "note", note);
	}

	public JSONObject sync(String token, long lastSyncTime, String members, String measures) {
		return json("sync", "token", token, "since", String.valueOf(lastSyncTime), "members", members, "measures", measures);
	}

	public JSONObject checkVersion() {
		return json("version");
	}

	public JSONObject aboutPage(String page) {
		return json("about", "page", page);
	}

	public void weiboToken(String code, f listener) {
		ThreadPool.execute(new WeiboRequestRunnable(this, listener, "weibo/token", "code", code));
	}

	public void weiboUser(String uid, String token, f listener) {
		ThreadPool.execute(new WeiboRequestRunnable(this, listener, "weibo/user", "uid", uid, "access_token", token));
	}

	public UserBean mergeUser(UserBean bean, UserBean current) {
		// Changes current: it takes bean's token and is returned.
		current.setToken(bean.getToken());
		return current;
	}

	public void cacheUser(UserBean bean) {
		// Overwrites the single cached user.
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("cache", bean.toJson()).commit();
	}
}
