/*
 * Installed as a network interceptor on the cache client, it replaces each response's
 * Cache-Control so OkHttp's cache treats the response as fresh for 600 seconds, whatever the
 * server sent.
 */
package com.syrifen.pay;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class CacheHeaderInterceptor implements Interceptor {
    final HttpUtil client;

    CacheHeaderInterceptor(HttpUtil client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Log.i("HttpUtil", "Dns:" + response);
        return response.newBuilder().header("Cache-Control", "max-age=600").build();
    }
}
