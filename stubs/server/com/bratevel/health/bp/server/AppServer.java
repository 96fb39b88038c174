// Stand-in for the app's server (accounts, sign-in, sync, notes, version, about pages, push tokens, and the Weibo/Baidu token exchange), in-process on 127.0.0.1.
package com.bratevel.health.bp.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unlike a deployed server, it binds an ephemeral loopback port and holds accounts, tokens,
 * one-use Weibo codes and release info in memory only. grant, weiboCode, release and the pushed
 * list let a test mint tokens, set the version answer and read submitted push tokens. Each request
 * merges the query and form body into one map where absent keys read as empty, answers under the
 * instance lock, and returns 404 with an empty object for unknown paths. Failures come back as
 * status 0 at HTTP 200, except on the two Weibo routes, which give 400.
 */
public final class AppServer implements HttpHandler {
    public final List<String> pushed = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final Map<String, Account> accounts = new HashMap<>(), tokens = new HashMap<>(), codes = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private int code;
    private String name = "", url = "";

    private static final class Account {
        String id, account, password, nickname;
        int version;
        JSONArray members = new JSONArray(), measures = new JSONArray();
    }

    private static final class Bad extends Exception {
        Bad(String message) { super(message); }
    }

    private AppServer() throws IOException {
        pages.put("product", "This blood-pressure manager keeps each family member's readings.");
        pages.put("help", "Put on the cuff, press Measure, then save the reading.");
        pages.put("knowledge", "A normal adult blood pressure is below 120/80 mmHg.");
        pages.put("about", "Made by the health app team.");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static AppServer start() {
        try {
            return new AppServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String grant(String account) {
        return token(accounts.get(account));
    }

    public synchronized String weiboCode(String account) {
        String c = UUID.randomUUID().toString();
        codes.put(c, accounts.get(account));
        return c;
    }

    public synchronized void release(int code, String name, String url) {
        this.code = code;
        this.name = name;
        this.url = url;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            respond(ex);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void respond(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        JSONObject r;
        int s = 200;
        try {
            synchronized (this) {
                r = answer(ex.getRequestURI().getPath().substring(1), p);
            }
        } catch (Bad e) {
            s = 400;
            r = fail(e.getMessage());
        }
        if (r == null) {
            s = 404;
            r = new JSONObject();
        }
        byte[] b = r.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(s, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> q) throws Exception {
        Map<String, String> p = new HashMap<>(q) {
            @Override
            public String get(Object k) {
                return getOrDefault(k, "");
            }
        };
        Account a = tokens.get(p.get("token"));
        switch (path) {
            case "api/register": {
                String acc = p.get("account"), nick = p.get("nickname");
                if (accounts.containsKey(acc)) return fail("This account already exists");
                a = new Account();
                a.id = "u" + (accounts.size() + 1);
                a.account = acc;
                a.password = p.get("password");
                a.nickname = nick.isEmpty() ? acc : nick;
                a.members.put(new JSONObject().put("id", a.id + "-1").put("name", a.nickname).put("portrait", ""));
                accounts.put(acc, a);
                return user(a, token(a));
            }
            case "api/login":
            case "api/bind": {
                String extra = path.equals("api/login") ? p.get("extra") : "";
                if (!extra.isEmpty()) {
                    a = accounts.values().stream().filter(x -> x.id.equals(extra)).findFirst().orElse(null);
                    if (a == null) return fail("This family does not exist");
                    if (!String.valueOf(a.version).equals(p.get("offset"))) return fail("This invitation has expired");
                    return user(a, token(a));
                }
                a = accounts.get(p.get("account"));
                if (a == null || !a.password.equals(p.get("password"))) return fail("Wrong account or password");
                if (path.equals("api/bind")) a.version++;
                return user(a, token(a));
            }
            case "api/user":
                return a == null ? fail("Unknown token") : user(a, p.get("token"));
            case "api/logout":
                if (a == null) return fail("Not signed in");
                tokens.remove(p.get("token"));
                return ok();
            case "api/note/remove":
                return a == null ? fail("Please sign in first") : ok().put("note", p.get("note"));
            case "api/sync": {
                if (a == null) return fail("Please sign in first");
                JSONArray ms = array(p.get("members")), vs = array(p.get("measures"));
                for (int i = 0; i < ms.length(); i++) {
                    JSONObject m = ms.getJSONObject(i);
                    int j = 0;
                    while (j < a.members.length() && !a.members.getJSONObject(j).optString("id").equals(m.optString("id"))) j++;
                    a.members.put(j, m);
                }
                for (int i = 0; i < vs.length(); i++) {
                    JSONObject m = vs.getJSONObject(i);
                    boolean dup = false;
                    for (int j = 0; j < a.measures.length(); j++) {
                        JSONObject o = a.measures.getJSONObject(j);
                        dup |= o.optString("time").equals(m.optString("time")) && o.optString("member").equals(m.optString("member"));
                    }
                    if (!dup) a.measures.put(m);
                }
                return ok().put("time", System.currentTimeMillis()).put("members", a.members).put("measures", a.measures);
            }
            case "api/version":
                return ok().put("code", code).put("name", name).put("url", url);
            case "api/about": {
                String text = pages.get(p.get("page"));
                return text == null ? fail("No such page") : ok().put("text", text);
            }
            case "api/push":
                pushed.add(p.get("token"));
                return ok();
            case "api/weibo/token": {
                a = codes.remove(p.get("code"));
                if (a == null) throw new Bad("Invalid code");
                return new JSONObject().put("access_token", token(a)).put("expires_in", "3600").put("uid", a.id);
            }
            case "api/weibo/user": {
                a = tokens.get(p.get("access_token"));
                if (a == null || !a.id.equals(p.get("uid"))) throw new Bad("Invalid token");
                return user(a, p.get("access_token"));
            }
            default:
                return null;
        }
    }

    private String token(Account a) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, a);
        return t;
    }

    private static JSONArray array(String s) throws Exception {
        return new JSONArray(s.isEmpty() ? "[]" : s);
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", 1);
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", 0).put("message", message);
    }

    private static JSONObject user(Account a, String t) throws Exception {
        return ok().put("id", a.id).put("account", a.account).put("nickname", a.nickname).put("version", a.version).put("token", t);
    }
}
