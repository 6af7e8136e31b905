package com.jalrorex.data.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points every request of the app at one server: the system property
 * {@code app.server} (e.g. {@code -Dapp.server=http://127.0.0.1:8080}). When it is set, scheme,
 * host and port of each request are replaced by its own and path and query are kept; when it is
 * not set, the addresses in the code stay.
 */
public class ServerSetting {

    public static final String PROPERTY = "app.server";

    /**
     * @return the server of {@code app.server}, or null when the property is not set
     */
    public static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        return HttpUrl.get(value.trim());
    }

    /**
     * @return url with scheme, host and port of {@code app.server}; url itself when the property
     * is not set or url is not an http(s) address
     */
    public static String rewrite(String url) {
        HttpUrl server = server();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (server == null || parsed == null) {
            return url;
        }
        return rewrite(parsed, server).toString();
    }

    /**
     * The interceptor to add last to each OkHttp client of the app.
     */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl server = server();
                if (server == null) {
                    return chain.proceed(request);
                }
                return chain.proceed(request.newBuilder().url(rewrite(request.url(), server)).build());
            }
        };
    }

    private static HttpUrl rewrite(HttpUrl url, HttpUrl server) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
