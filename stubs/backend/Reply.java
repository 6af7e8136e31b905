/*
 * Stand-in for the app's backend servers: the answers they give, in the envelopes the app's beans
 * read (BaseBean on the data host, BaseRespond on the realtime and ads hosts, BusQueryBaseRespond
 * on the nextbus host), plus raw bytes for images and downloads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The app's error code for a missing or stale token (HttpSubscriber.TOKEN_ERROR). */
    public static final String TOKEN_ERROR = "545";

    final int status;
    final String type;
    final byte[] bytes;

    private Reply(int status, String type, byte[] bytes) {
        this.status = status;
        this.type = type;
        this.bytes = bytes;
    }

    /** Any object (JsonElement, Map, bean) as JSON, status 200. */
    public static Reply json(Object body) {
        return json(200, body);
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] bytes) {
        return new Reply(200, type, bytes);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static JsonElement tree(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    // ---- data host: BaseBean (status "true"/"false", errorCode never null) ----

    /** BaseBean success with detail (may be null). */
    public static JsonObject bean(Object detail) {
        JsonObject o = beanHead("true", "0", "", "");
        o.add("detail", tree(detail));
        return o;
    }

    /** BaseBean success with a list (returnSize = its size). */
    public static JsonObject beanList(List<?> list) {
        JsonObject o = beanHead("true", "0", "", "");
        o.add("list", tree(list));
        o.addProperty("returnSize", list.size());
        return o;
    }

    /** BaseBean failure: status "false", the code, and the message the app shows. */
    public static JsonObject beanFail(String errorCode, String userMessage) {
        return beanHead("false", errorCode, userMessage, userMessage);
    }

    /** The app's token-error answer: errorCode "545" (also in errorMessage, which some callers search). */
    public static JsonObject tokenError() {
        return beanHead("false", TOKEN_ERROR, "登录已失效(" + TOKEN_ERROR + ")", "登录已失效，请重新登录");
    }

    private static JsonObject beanHead(String status, String errorCode, String errorMessage, String userMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errorCode", errorCode);
        o.addProperty("errorMessage", errorMessage);
        o.addProperty("userMessage", userMessage);
        return o;
    }

    // ---- realtime and ads hosts: BaseRespond (status boolean) ----

    public static JsonObject respond(Object detail) {
        JsonObject o = respondHead(true, "0", "");
        o.add("detail", tree(detail));
        return o;
    }

    public static JsonObject respondList(List<?> list) {
        JsonObject o = respondHead(true, "0", "");
        o.add("list", tree(list));
        o.addProperty("returnSize", list.size());
        return o;
    }

    public static JsonObject respondFail(String errorCode, String userMessage) {
        return respondHead(false, errorCode, userMessage);
    }

    private static JsonObject respondHead(boolean status, String errorCode, String userMessage) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errorCode", errorCode);
        o.addProperty("errorMessage", userMessage);
        o.addProperty("userMessage", userMessage);
        return o;
    }

    // ---- nextbus host: BusQueryBaseRespond (code "0000" = success; data is a JSON text) ----

    /** Success; data is sent as a string holding the JSON of {@code data}, which the app parses itself. */
    public static JsonObject busQuery(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        o.addProperty("msg", "success");
        o.addProperty("data", GSON.toJson(tree(data)));
        return o;
    }

    public static JsonObject busQueryFail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }
}
