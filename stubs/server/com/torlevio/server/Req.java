// Stands in for the app's backend (API host, web host and SERVICES_URL): one HTTP request as the
// handlers see it - method, path captures, merged query/body parameters and the signed-in user.
package com.torlevio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** A refused request: becomes the error body {message, name, status}. */
    static final class Fail extends RuntimeException {
        final int status;
        final String name;

        Fail(int status, String name, String message) {
            super(message);
            this.status = status;
            this.name = name;
        }
    }

    static Fail fail(String name, String message) {
        return new Fail(406, name, message);
    }

    final String method;
    final String path;
    final String[] groups;
    final Map<String, Object> params = new LinkedHashMap<>();
    final byte[] body;
    final String contentType;
    private final String authorization;
    private final String host;
    private final ServerState state;

    Req(HttpExchange ex, String path, String[] groups, ServerState state) throws IOException {
        this.method = ex.getRequestMethod();
        this.path = path;
        this.groups = groups;
        this.state = state;
        this.authorization = ex.getRequestHeaders().getFirst("Authorization");
        this.host = ex.getRequestHeaders().getFirst("Host");
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        this.contentType = ct == null ? "" : ct.toLowerCase();
        this.body = readAll(ex.getRequestBody());
        parseForm(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (contentType.startsWith("multipart/")) {
            return;
        }
        if (text.startsWith("{")) {
            JsonObject o = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                params.put(e.getKey(), plain(e.getValue()));
            }
        } else if (!text.isEmpty()) {
            parseForm(text);
        }
    }

    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<String> list = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) list.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            return list;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    @SuppressWarnings("unchecked")
    private void parseForm(String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            Object old = params.get(k);
            if (old instanceof List) {
                ((List<Object>) old).add(v);
            } else if (old != null && k.endsWith("[]")) {
                List<String> l = new ArrayList<>();
                l.add(String.valueOf(old));
                l.add(v);
                params.put(k, l);
            } else {
                params.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** This server's own address as the client reached it, e.g. "http://127.0.0.1:8080/". */
    String base() {
        return "http://" + host + "/";
    }

    String s(String key) {
        Object v = params.get(key);
        if (v == null) v = params.get(key + "[]");
        if (v instanceof List) return String.join(",", list(key));
        return v == null ? null : v.toString();
    }

    /** A parameter the request must carry. */
    String need(String key, String whatMissing) {
        String v = s(key);
        if (v == null || v.trim().isEmpty() || "null".equals(v)) throw fail("PARAM_MISSING", whatMissing);
        return v.trim();
    }

    int i(String key, int def) {
        String v = s(key);
        if (v == null || v.isEmpty() || "null".equals(v)) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean b(String key) {
        String v = s(key);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    BigDecimal amount(String key) {
        String v = s(key);
        try {
            BigDecimal d = new BigDecimal(v.trim());
            if (d.signum() <= 0) throw fail("AMOUNT_INVALID", "金额必须大于0");
            return d.setScale(2, BigDecimal.ROUND_DOWN);
        } catch (NullPointerException | NumberFormatException e) {
            throw fail("AMOUNT_INVALID", "请输入正确的金额");
        }
    }

    /** A list parameter: a JSON array, repeated form keys, "[1, 2]" or "1,2". */
    List<String> list(String key) {
        Object v = params.get(key);
        if (v == null) v = params.get(key + "[]");
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) out.add(String.valueOf(o).trim());
        } else if (v != null) {
            String t = v.toString().replace("[", "").replace("]", "").replace("\"", "");
            for (String p : t.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    int page() {
        return Math.max(1, i("page", 1));
    }

    int perPage(int def) {
        int p = i("per_page", i("pageSize", def));
        return p <= 0 ? def : p;
    }

    /** The signed-in user from "Authorization: Basic base64(auth_key)", or null. */
    ServerState.User userOrNull() {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        try {
            String key = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.UTF_8);
            return state.sessions.get(key);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    ServerState.User user() {
        ServerState.User u = userOrNull();
        if (u == null) throw new Fail(401, "UNAUTHORIZED", "登录已过期，请重新登录");
        return u;
    }
}
