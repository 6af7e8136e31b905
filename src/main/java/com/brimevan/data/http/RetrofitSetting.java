/*
 * Configures the Retrofit client that sends the app's requests, with Gson conversion and RxJava
 * call adapters. Every request passes through an interceptor that adds a token header, a timestamp
 * derived from a stored offset, fixed platform and base-version headers, and an MD5 sign. A second
 * interceptor from ServerSetting runs after that. Token, nonce and context are static and shared
 * by all requests, so initToken needs to run before the first request; cleanToken and
 * cleanTimestamp reset parts of that state.
 */
package com.brimevan.data.http;

import android.content.Context;
import android.text.TextUtils;

import com.brimevan.data.utils.DataSpUtils;
import com.brimevan.data.utils.MD5;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSetting {
    // 静态变量
    private static Retrofit retrofit;
    private static String token;
    private static String nonce;
    private static Context context;
    // 请求连接超时时间（120秒）
    private static final int DEFAULT_TIMEOUT = 120;
    // 单例获取Retrofit
    public static Retrofit getInstance() {
        // Built on the first call and then reused; a later initToken call still takes effect,
        // because the interceptor reads the static token and nonce on each request rather than
        // when the client is built.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(genericClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl("http://api.example/")
                    .build();
        }
        return retrofit;
    }

    public static OkHttpClient genericClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {
                                        Request.Builder builder = chain.request().newBuilder();
                                        // An empty or null token sends the request without a token
                                        // header.
                                        if (TextUtils.isEmpty(token)) {
                                            builder.removeHeader("token");
                                        } else {//添加token
                                            builder.addHeader("token", token);//添加请求头信息，对应后台的@header 参数
                                        }
                                        //添加时间戳
                                        String timestamp = DataSpUtils.getTimestamp(context);
                                        if (TextUtils.isEmpty(timestamp)){
                                            timestamp = "";
                                        }else {
                                            // The stored value is added to the current time in
                                            // milliseconds, so a stored "5000" at a current time
                                            // of 1000000 gives the header "1005000". If either
                                            // parse fails, the stack trace is printed and the
                                            // stored string is sent unchanged.
                                            String curTime = String.valueOf(System.currentTimeMillis());
                                            try {
                                                long curTimeLong = Long.parseLong(curTime);
                                                long timestampLong = Long.parseLong(timestamp);

                                                //计算插眼时间
                                                long countTime = curTimeLong + timestampLong;
                                                timestamp = String.valueOf(countTime);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        //平台
                                        String platform = "android";
                                        //基础版本号
                                        String baseVersion = "1.1.45";
                                        builder.addHeader("timestamp", timestamp);
                                        builder.addHeader("platform", platform);
                                        builder.addHeader("baseVersion", baseVersion);
                                        // The sign is added only when a nonce is set; cleanToken
                                        // leaves the nonce in place, so signing continues after
                                        // the token is cleared.
                                        if (TextUtils.isEmpty(nonce)) {
                                            builder.removeHeader("sign");
                                        } else {//添加签名
                                            // Signs the final timestamp header value, so with an
                                            // empty stored timestamp the sign covers "" +
                                            // "android" + base version + nonce.
                                            String sign = encoding(timestamp,platform,baseVersion,nonce);
                                            builder.addHeader("sign", sign);//添加请求头信息，对应后台的@header 参数
                                        }
                                        // This interceptor is registered before ServerSetting's,
                                        // so that one receives the request with these headers
                                        // already set.
                                        return chain.proceed(builder.build());
                                    }
                                }
                )
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(com.jalrorex.data.http.ServerSetting.interceptor())
                .build();
    }
    public static String encoding(String currentTime,String platform,String baseVersion,String nonce) {
        // Plain concatenation with no separators: timestamp "1005000", platform "android", the
        // base version and nonce "ab" are joined into one string before MD5Encode.
        String unEncodingStr = currentTime+platform+baseVersion+nonce;
        //MD5加密
        return MD5.MD5Encode(unEncodingStr);
    }

    public static void initToken(Context ctx,String baseToken,String nonceStr) {
        // The context is kept for the DataSpUtils reads in the interceptor and the write in
        // cleanTimestamp.
        context = ctx;
        token = baseToken;
        nonce = nonceStr;
    }
    //清除登录状态
    public static void cleanToken() {
        token =null;
    }
    //清除时间戳
    public static void cleanTimestamp() {
        // Stores an empty timestamp, which makes the interceptor send an empty timestamp header on
        // later requests.
        DataSpUtils.saveTimestamp(context,"");
    }
}
