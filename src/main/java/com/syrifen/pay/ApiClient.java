/*
 * Builds the OkHttp client used for API calls and keeps the map of common parameters sent with
 * them. buildClient puts a custom DNS resolver, two logging interceptors, an optional disk cache,
 * a TLS setup and a per-host in-memory cookie store into one client. initCommonParams refills the
 * default map from device info, the token manager and saved preferences. getParams returns
 * whichever map setParams last installed, which is the default map until then. Static helpers
 * build a device-model string and an app tag from the package name, version and a hash of the
 * signing certificates.
 */
package com.syrifen.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import com.syrifen.qrcodesdk.LogUtil;
import com.syrifen.qrlib.QRSdk;
import com.syrifen.qrlib.TokenManager;
import com.syrifen.qrlib.json.PhoneInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

public class ApiClient {
    /**
     * E.g. "com.syrifen.pay.ApiClient" becomes "pay.ApiClient".
     */
    protected static final String TAG = ApiClient.class.getName().replace("com.syrifen.", "");

    /**
     * Set by buildClient and replaced on each call; null until it first runs.
     */
    protected OkHttpClient client;
    protected Random random = new Random();

    /**
     * ConcurrentHashMap rejects null values, so any put of a null here throws
     * NullPointerException.
     */
    private Map<String, Object> defaultParams = new ConcurrentHashMap<>();

    /**
     * Starts as the same object as defaultParams, so initCommonParams updates show through
     * getParams until setParams swaps in another map.
     */
    protected Map<String, Object> activeParams = defaultParams;

    protected Cache cache = null;

    OkHttpClient fallbackClient;

    private byte[] secretKey = null;

  private byte[] iv = new byte[16];

  /**
   * Resolver given this client as its owner; buildClient installs it on each new client.
   */
  private Dns dns = new ApiClientDns(this);

    /**
     * Looks up this app's own package with its signatures included. Returns null if the lookup
     * throws, so callers that use the result directly throw NullPointerException.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS |
                            PackageManager.GET_SIGNATURES
            );

            return packageInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDeviceModel() {
        // e.g., "Nexus 4,5.1.1"
        return Build.MODEL + "," + Build.VERSION.RELEASE;
    }

    /**
     * Joins packageName, versionName, versionCode and a hash with underscores. The hash is the hex
     * SHA-1 of all signature character strings concatenated and read as Base64. Any exception,
     * including a null package info, yields an empty string.
     */
    public static String getAppVersionTag() {
        try {
            Context context = QRSdk.getContext();
            context.getPackageName();

            PackageInfo packageInfo = getPackageInfo(context);
            StringBuilder stringBuilder = new StringBuilder();
            try {
                Signature[] signatures = packageInfo.signatures;
                for (Signature signature : signatures) {
                    String s = signature.toCharsString();
                    stringBuilder.append(s);
                }
            } catch (Exception e) {
                // empty string
            }

            String signature = stringBuilder.toString();
            // Okio's decodeBase64 returns null for input it cannot decode; sha1() then throws and
            // the outer catch returns an empty string.
            signature = ByteString.decodeBase64(signature).sha1().hex();
            String tag = packageInfo.packageName + "_" + packageInfo.versionName + "_" + packageInfo.versionCode + "_" + signature;
            return tag;
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * Copies the device's identity and version fields into defaultParams. Because the map rejects
     * nulls, a null field throws; the catch logs it, and every key after that field stays unset
     * for this round.
     */
    private void putDeviceInfo() {
        try {
            Context context = QRSdk.getContext();
            PhoneInfo deviceInfo = QRSdk.getDeviceInfo(context);

            defaultParams.put("issueMode", "single");
            defaultParams.put("appType", deviceInfo.getApp_type());
            defaultParams.put("appId", deviceInfo.getApp_id());
            defaultParams.put("devId", deviceInfo.getDev_id());
            defaultParams.put("keyId", deviceInfo.getKey_id());
            defaultParams.put("publicKey", deviceInfo.getPublic_key());
            defaultParams.put("appVersion", deviceInfo.getApp_version());
            defaultParams.put("osVersion", deviceInfo.getOs_version());
            defaultParams.put("sdkVersion", deviceInfo.getSdk_version());
            defaultParams.put("phoneModel", deviceInfo.getPhone_model());
            defaultParams.put("otherVersion", "0");
            defaultParams.put("isRoot", deviceInfo.getIsRoot());
        } catch (Exception e) {
            Log.e(TAG, "getDeviceInfo Exception", e);
        }
    }

    /**
     * Added as a network interceptor, so it sees each request as sent on the wire, including
     * redirects and retries as separate hops. It logs only when LogUtil is enabled.
     */
    private class NetworkLoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            // A hex hash of the URL tags a request and its response so the two log lines can be
            // paired; different URLs can share an id.
            String id = Integer.toHexString(request.url().hashCode());

            if (LogUtil.isEnable()) {
                Log.i(TAG, String.format("Sending request %s on %s%n%s",
                        id, chain.connection(), request.headers()));

                if (!"GET".equals(request.method())) {
                    // Log the request body for non-GET requests
                    try {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        BufferedSink bufferedSink = Okio.buffer(Okio.sink(buffer));

                        // Copies the body into an in-memory buffer to log it as text. A null body
                        // or a write failure throws and is ignored, so logging never stops the
                        // request.
                        request.body().writeTo(bufferedSink);
                        bufferedSink.flush();
                        String s = buffer.toString();

                        Log.i(TAG, id + " / " + s);
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }

            Response response = chain.proceed(request);

            if (response != null) {
                long t2 = System.nanoTime();
                if (LogUtil.isEnable()) {
                    // Dividing by 1e6 turns nanoseconds into milliseconds, e.g. 12,345,678 ns
                    // prints as 12.3ms.
                    Log.i(TAG, String.format("Received response for %s in %.1fms%n%s",
                            id, (t2 - t1) / 1e6d, response.headers()));
                }
            }

            return response;
        }
    }


    /**
     * Application interceptor added first, so its timing spans the whole call, including later
     * interceptors, cache lookups, redirects and retries. It also logs whether the response came
     * from the cache, the network or both.
     */
    private class RequestLoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            String id = Integer.toHexString(request.url().hashCode());

            if (LogUtil.isEnable()) {
                Log.i(TAG, String.format(request.method() + " request %s(%s) on %s%n%s",
                        request.url(), id, chain.connection(), request.headers()));
            }
            Response response = chain.proceed(request);

            if (response != null) {
                long t2 = System.nanoTime();
                if (LogUtil.isEnable()) {

                    StringBuilder builder = new StringBuilder();
                    builder.append(String.format("Received response for %s in %.1fms%n%s",
                            id, (t2 - t1) / 1e6d, response.headers()));
                    builder.append("\nResponse  response:          " + response);
                    builder.append("\nResponse  cache response:    " + response.cacheResponse());
                    builder.append("\nResponse  network response:  " + response.networkResponse());

                    Log.i(TAG, builder.toString());
                }
            }
            return response;
        }
    }

    /**
     * Keeps the latest cookie list per host name, in memory only, so cookies are lost when the
     * client is rebuilt. loadForRequest returns the stored list as it is, without filtering.
     */
    private class InMemoryCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> cookieStore = new HashMap<>();
        /**
         * Limits the number of hosts, not cookies. With 21 hosts stored, the next save clears them
         * all and leaves only the saving host.
         */
        private final int maxCookies = 20;

        @Override
        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
            if (LogUtil.isEnable()) {
                Log.v(TAG, "Cookie loadForRequest " + httpUrl.toString().hashCode());
            }

            // An unknown host yields a new empty list, never null.
            List<Cookie> cookieList = cookieStore.get(httpUrl.host());
            if (cookieList == null) {
                cookieList = new ArrayList<Cookie>();
            }
            return cookieList;
        }
        @Override
        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
            if (LogUtil.isEnable()) {
                Log.i(TAG, "Cookie saveFromResponse " + httpUrl);
            }
            // A save replaces the host's whole previous list rather than merging into it.
            if (list != null) {
                if(cookieStore.size() > maxCookies){
                    cookieStore.clear();
                }
                cookieStore.put(httpUrl.host(), list);
            }
        }
    }

    /**
     * Creates http_cache and its download_cache subfolder under the app cache directory. Returns a
     * 10 * 1024 * 1024 = 10,485,760 byte cache in http_cache/okhttp_cache, or null if anything
     * throws. The result is only returned; it must be assigned to the cache field before
     * buildClient to take effect.
     */
    protected Cache createCache() {
        Cache cache = null;
        try {
            File cacheDir = new File(QRSdk.getContext().getCacheDir(), "http_cache");
            if(!cacheDir.exists()){
                cacheDir.mkdir();
            }

            File downloadDir = new File(cacheDir, "download_cache");
            if(!downloadDir.exists()){
                downloadDir.mkdir();
            }
            cache = new Cache(new File(cacheDir, "okhttp_cache"), 10 * 1024 * 1024);
        } catch (Exception e) {
            Log.w("Exception", e.getLocalizedMessage(), e);
        }
        return cache;
    }

    /**
     * Get the map of parameters currently in use
     *
     * @return the active parameters
     */
    public Map<String, Object> getParams() {
        return activeParams;
    }

    /**
     * Private preferences file that initCommonParams reads for the saved user fields.
     */
    protected SharedPreferences getPreferences() {
        return QRSdk.getContext().getSharedPreferences("qrcodelib", Context.MODE_PRIVATE);
    }

    /**
     * Builds a fresh client and replaces the field. Application interceptors run in the order
     * added, so request logging sees each request before the server-setting interceptor runs.
     */
    protected void buildClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Only the read timeout changes; connect and write timeouts keep OkHttp's defaults.
        clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        clientBuilder.dns(this.dns);
        clientBuilder.addInterceptor(new RequestLoggingInterceptor());
        clientBuilder.addInterceptor(com.jalrorex.data.http.ServerSetting.interceptor());
        clientBuilder.addNetworkInterceptor(new NetworkLoggingInterceptor());
        if (cache != null) {
            clientBuilder.cache(cache);
        }
        // configureSsl catches its own errors; if TLS setup fails, the client keeps the builder's
        // default TLS settings.
        configureSsl(clientBuilder);
        clientBuilder.cookieJar(new InMemoryCookieJar());
        client = clientBuilder.build();
    }

    /**
     * Rebuilds defaultParams from scratch: it clears the map, then adds device info, fixed values,
     * the device id and system info, then each saved preference key that exists.
     */
    protected void initCommonParams() {
        defaultParams.clear();

        putDeviceInfo();

        defaultParams.put("cityId", "320200");

        // A null device id throws NullPointerException here, because the map rejects nulls, and no
        // later params are added.
        defaultParams.put("clientId", (TokenManager.getInstance().getDeviceId()));

        // Joins the platform, the model string and the root flag with " ;", e.g. "Android ;Nexus
        // 4,5.1.1 ;" when no root entry is found.
        defaultParams.put("systemInfo",
                "Android ;" + getDeviceModel() + " ;" + (defaultParams.containsKey("IsRoot") ? defaultParams.get("IsRoot") : ""));

        SharedPreferences preferences = getPreferences();
        // Checking contains first keeps absent keys out of the map rather than storing them as
        // empty strings. A key saved with a non-string value makes getString throw
        // ClassCastException.
        if (preferences.contains("mobile")) {
            defaultParams.put("mobile", preferences.getString("mobile", ""));
        }


        // then using config in shared preference
        if (preferences.contains("userId")) {
            defaultParams.put("userId", preferences.getString("userId", ""));
        }

        if (preferences.contains("token")) {
            defaultParams.put("token", preferences.getString("token", ""));
        }

        if(preferences.contains("userUuid")){
            defaultParams.put("userUuid", preferences.getString("userUuid", ""));
        }

        if (preferences.contains("identityId")) {
            defaultParams.put("identityId", preferences.getString("identityId", ""));
        }

        if (preferences.contains("cardId")) {
            defaultParams.put("cardId", preferences.getString("cardId", ""));
        }
    }

    /**
     * Replaces the map returned by getParams. defaultParams is left as it is, and later
     * initCommonParams calls no longer show through getParams.
     */
    public void setParams(Map<String, Object> params) {
        activeParams = params;
    }

    /**
     * Installs a TLS socket factory backed by one ApiClientTrustManager for this client, plus a
     * hostname verifier. Any exception is logged, and the builder keeps its earlier TLS settings.
     */
    private void configureSsl(OkHttpClient.Builder clientBuilder) {
        try {
            final TrustManager[] trustManagers = new TrustManager[]{new ApiClientTrustManager(this)};

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // The cast needs ApiClientTrustManager to be an X509TrustManager; otherwise the
            // ClassCastException is caught below.
            clientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            clientBuilder.hostnameVerifier(new ApiHostnameVerifier(this));
        } catch (Exception e) {
            Log.w("Exception", e.getLocalizedMessage(), e);
        }
    }

    /**
     * Throws NullPointerException when the package lookup fails, because getPackageInfo then
     * returns null.
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onSetup() {

    }

}
