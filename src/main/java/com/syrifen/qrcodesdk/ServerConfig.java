/*
 * Holds the server address as static state and builds the login and index URL templates from it.
 * Each template keeps %s slots that callers fill with String.format in the order the query names
 * appear.
 */
package com.syrifen.qrcodesdk;

public class ServerConfig {

    public static String host = "203.0.113.10";
    public static volatile String baseUrl = "http://" + host + ":20027";
    public static String appSecret = "secret";

    private static int configStage = 4;

    public static String getLoginUrl() {
        return baseUrl + "/login?mobile=%s&cityId=%s&clientId=%s&appId=%s";
    }

    public static String getIndexUrl() {
        return baseUrl + "/index?userId=%s&mobile=%s&cityId=%s&clientId=%s";
    }

    /**
     * Rebuilds host as ip:port and baseUrl with the chosen scheme. The getters read baseUrl on
     * every call, so URLs built afterwards use the new server.
     */
    public static void setServer(boolean usingHttps, String serverIp, int port) {
        host = serverIp + ":" + port;
        baseUrl = (usingHttps ? "https://" : "http://") + host;
        configStage = -1;
    }
}
