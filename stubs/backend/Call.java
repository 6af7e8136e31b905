/*
 * Stand-in for the app's backend servers: one request as a handler sees it (path, query, form or
 * JSON body, token header) together with the server's state.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {

    public final State state;
    public final String method;
    /** The path with repeated slashes collapsed, e.g. "/f/zxOpinion/updateIsLook". */
    public final String path;
    public final String body;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final JsonElement json;
    private final Map<String, String> headers;
    private final String base;

    Call(State state, String method, String target, Map<String, String> headers, byte[] body, String base) {
        this.state = state;
        this.method = method;
        this.headers = headers;
        this.base = base;
        int q = target.indexOf('?');
        this.path = normalise(URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8));
        this.query = decode(q < 0 ? null : target.substring(q + 1));
        this.body = new String(body, StandardCharsets.UTF_8);
        String type = headers.get("content-type");
        String trimmed = this.body.trim();
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            this.form = decode(this.body);
            this.json = null;
        } else {
            this.form = new HashMap<>();
            JsonElement parsed = null;
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(trimmed);
                } catch (RuntimeException e) {
                    parsed = null;
                }
            }
            this.json = parsed;
        }
    }

    static String normalise(String path) {
        return path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A parameter from the query string, else the form body, else a top-level member of the JSON body; null if absent. */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public double number(String name, double fallback) {
        try {
            return Double.parseDouble(param(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The JSON body (object or array), or null. */
    public JsonElement json() {
        return json;
    }

    /** The JSON body if it is an object, else an empty object. */
    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The token the app sends after login ("token" header), or null. */
    public String token() {
        return header("token");
    }

    /** The phone of the logged-in user who sent this call, or null. */
    public String user() {
        return state.userOf(token());
    }

    /** The server's own base URL, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String base() {
        return base;
    }

    /** A link from the seed made absolute: "/img/x.png" becomes base + "/img/x.png"; others stay. */
    public String link(String seedLink) {
        return seedLink != null && seedLink.startsWith("/") ? base + seedLink : seedLink;
    }
}
