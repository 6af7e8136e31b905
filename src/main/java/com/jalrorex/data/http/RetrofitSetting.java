/*
 * Builds and caches the single Retrofit client for the app's API, together with the OkHttp client
 * under it. initToken stores a context, token and nonce in static fields that the header
 * interceptor reads on every request, so a later initToken or cleanToken takes effect without
 * rebuilding the client. initToken also supplies the context that the timestamp lookup and
 * cleanTimestamp pass to DataSpUtils, so it should run before the first request. getInstance
 * creates the logging interceptor before building the client, then reuses the same Retrofit for
 * every later call.
 */
package com.jalrorex.data.http;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.jalrorex.data.utils.DataSpUtils;
import com.jalrorex.data.utils.MD5;

import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSetting {

    private static final int DEFAULT_TIMEOUT = 30;

    private static Retrofit retrofit;

    private static HttpLoggingInterceptor loggingInterceptor;

    private static String token;

    private static String nonce;

    private static Context context;


    // 拦截器 获得提交验证信息
    public static OkHttpClient genericClient(){
        // Interceptors run in the order they are added: the logger sees each request before the
        // headers below are attached, and ServerSetting's interceptor runs last. Proxy.NO_PROXY
        // ignores any system proxy.
        return new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException{
                        Request.Builder requestBuider = chain.request().newBuilder();
                        Request request = requestBuider.build();
                        HttpUrl url = request.url();
                        // An empty token removes any token header the caller set.
                        if(TextUtils.isEmpty(token)){
                            requestBuider.removeHeader("token");
                        }else {
                            requestBuider.addHeader("token", token);
                        }
                        // The stored value is an offset in milliseconds added to the device clock:
                        // with a clock of 1000000 and a stored -200, the header is 999800. An
                        // empty stored value sends an empty timestamp, and one that does not parse
                        // is sent as stored.
                        String timestamp = DataSpUtils.getTimestamp(context);
                        if(TextUtils.isEmpty(timestamp)){
                            timestamp = "";
                        }else{
                            String systemTime = String.valueOf(System.currentTimeMillis());
                            try{
                                timestamp = String.valueOf(Long.parseLong(systemTime) + Long.parseLong(timestamp));
                            }catch(NumberFormatException e){
                                e.printStackTrace();
                            }
                        }
                        requestBuider.addHeader("timestamp", timestamp);
                        requestBuider.addHeader("platform", "android");
                        requestBuider.addHeader("baseVersion", "1.1.56");
                        if(TextUtils.isEmpty(nonce)){
                            requestBuider.removeHeader("sign");
                        }else{
                            // The sign covers the exact timestamp string sent above, so the
                            // timestamp must be settled before this step.
                            requestBuider.addHeader("sign", encoding(timestamp, "android", "1.1.56", nonce));
                        }
                        // For the real-time host, the body is copied into a buffer, read in its
                        // declared charset or UTF-8, logged, and hashed with a fixed suffix into
                        // rtSign. The request still carries its original body.
                        if(url.url().toString().contains("http://realtime.example/")){
                            RequestBody requestBody = request.body();
                            if(requestBody != null){
                                Buffer buffer = new Buffer();
                                requestBody.writeTo(buffer);
                                Charset charset = Charset.forName("UTF-8");
                                MediaType contentType = requestBody.contentType();
                                String string = buffer.readString(contentType != null ? contentType.charset(charset) : charset);
                                Logger.i(string);
                                requestBuider.addHeader("rtSign", MD5.parseStrToMd5L32(string + "RT_SIGN_SALT_PLACEHOLDER"));
                            }
                        }
                        return chain.proceed(requestBuider.build());
                    }
                })
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(ServerSetting.interceptor())
                .build();

    }

    /**
     * Joins the parts with no separators before hashing: timestamp 999800 and nonce n1 hash the
     * text 999800android1.1.56n1.
     */
    public static String encoding(String timestamp, String platform, String baseVersion, String nonce){
        String combinationString = timestamp + platform + baseVersion + nonce;
        return MD5.MD5Encode(combinationString);
    }

    private static void initLogInterceptor(){
        if(loggingInterceptor != null){
            return;
        }
        loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Logger.i("retrofitBack = "+ message);
                    }
                });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static void initToken(Context context, String token, String nonce){
        RetrofitSetting.context = context;
        RetrofitSetting.token = token;
        RetrofitSetting.nonce = nonce;
    }

    /**
     * Clears only the token; nonce stays, so requests keep sending a sign.
     */
    public static void cleanToken(){
        token = null;
    }


    /**
     * Uses the context from initToken. After this call, every request sends an empty timestamp
     * until a new one is saved.
     */
    public static void cleanTimestamp(){
        DataSpUtils.saveTimestamp(context, "");
    }

    public static Retrofit getInstance(){
        if(retrofit == null){
            initLogInterceptor();
            retrofit = new Retrofit.Builder()
                    .client(genericClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl("http://data.example/")
                    .build();
        }
        return retrofit;
    }

}
