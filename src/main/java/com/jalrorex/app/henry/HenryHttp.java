/*
 * Sends a JSON body by POST through one shared OkHttpClient and returns the reply body as a
 * string, adding a token header only when a token is passed. The request runs on a new thread, but
 * the calling thread waits in task.get() until that thread ends, so each call still blocks its
 * caller. Any failure returns an empty string.
 */
package com.jalrorex.app.henry;

import com.jalrorex.data.http.ServerSetting;

import java.util.concurrent.FutureTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 卡系统接口请求: JSON POST, 等待返回
 */
public class HenryHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client serves every call, so all requests share its connection pool and all of them
     * pass through ServerSetting.interceptor().
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();

    public static String doPostHttp(String url, String json) {
        return doPostAddToken(url, json, null);
    }

    /**
     * @return 返回的内容; 请求失败或非200时为 ""
     */
    public static String doPostAddToken(String url, String json, String token) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json));
        if (token != null) {
            builder.header("token", token);
        }
        final Request request = builder.build();
        // 在子线程请求 (调用方可能在主线程), 本线程等待结果
        FutureTask<String> task = new FutureTask<>(() -> {
            try (Response response = client.newCall(request).execute()) {
                return response.isSuccessful() && response.body() != null ? response.body().string() : "";
            }
        });
        new Thread(task).start();
        try {
            // Every failure ends up here and yields an empty string, whether it is an IOException
            // thrown inside the task (wrapped in ExecutionException) or an interrupt while
            // waiting.
            return task.get();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
