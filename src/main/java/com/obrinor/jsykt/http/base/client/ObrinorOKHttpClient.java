/*
 * Implements the wrapper's request methods on OkHttp. For each request it builds a new
 * OkHttpClient with the timeout, the retry flag and, for https URLs, the socket factory, trust
 * manager and hostname verifier from getSecureModule. GET puts the parameter map into the query
 * string. Other methods build a body from an HttpParam: a form or multipart body for type 1, or a
 * single raw body for type 2. Calls are enqueued asynchronously, and every outcome after enqueue
 * is posted to a main-looper Handler before responseSuccess or responseFailure runs. The params
 * and result hooks let subclasses rewrite outgoing fields and incoming text; by default they
 * return their input unchanged.
 */
package com.obrinor.jsykt.http.base.client;

import android.os.Handler;
import android.os.Looper;

import com.obrinor.jsykt.http.ObrinorHttpWrapperImpl;
import com.obrinor.jsykt.http.base.callback.HttpCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.base.entity.request.FileParam;
import com.obrinor.jsykt.http.base.entity.request.HttpParam;
import com.obrinor.jsykt.http.base.header.Header;
import com.obrinor.jsykt.http.base.header.HttpHeaders;
import com.obrinor.jsykt.http.base.secure.SSLDefaultConfig;
import com.obrinor.jsykt.http.base.secure.SecureModule;
import com.obrinor.jsykt.utils.CommonUtils;
import com.obrinor.jsykt.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.ByteString;

/**
 * <B>功能描述:</B> 网路客户端请求管理类:基于OkHttp实现网络请求<br>
 */
public class ObrinorOKHttpClient extends ObrinorHttpWrapperImpl {

    /**
     * Uses the runtime class name, so subclasses log under their own name.
     */
    protected final String logTag = getClass().getSimpleName();
    private static final String TAG_BODY = "body-->";
    private static final String TAG_BODY_REAL = "real body-->";
    private static final String TAG_HEADER = "header-->";
    private static final String TAG_FILE = "file-->";

    public ObrinorOKHttpClient() {
        // okHandler is static, so each new client replaces the shared handler; every such handler
        // targets the main looper.
        okHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Copies each response header in order, keeping repeated names as separate entries. A null
     * response gives an empty collection.
     */
    final HttpHeaders headers(Response response) {
        HttpHeaders headers = new HttpHeaders();
        if (response != null) {
            Headers responseHeaders = response.headers();
            for (int i = 0; i < responseHeaders.size(); i++) {
                headers.add(new Header(responseHeaders.name(i), responseHeaders.value(i)));
            }
        }
        return headers;
    }

    /**
     * Repeated names collapse to whichever value comes last in iteration order. Null or empty
     * input returns null, not an empty map.
     */
    final Map<String, String> headersToMap(HttpHeaders headers) {
        if (headers != null && !headers.isEmpty()) {
            Map<String, String> headerMap = new HashMap<>();
            for (Header header : headers) {
                headerMap.put(header.getKey(), header.getValue());
            }
            return headerMap;
        }
        return null;
    }

    /**
     * Returns null for null or empty input, which addHeaders treats as no headers.
     */
    private HttpHeaders mapToHeaders(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            HttpHeaders httpHeaders = new HttpHeaders();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpHeaders.add(new Header(entry.getKey(), entry.getValue()));
            }
            return httpHeaders;
        }
        return null;
    }

    static Handler okHandler;

    @Override
    public void http(HttpMethod method, String url, HttpParam httpParam,
                     final HttpCallback<String> callback) {
        // A null method returns without ever calling the callback.
        if (method == null) {
            return;
        }

        if (method == HttpMethod.GET) {
            // GET uses the params object only when it is a Map; any other type is dropped and the
            // request is sent without query fields.
            Object httpObject = httpParam.getParams();
            getAsyn(url, httpObject != null && httpObject instanceof Map ? (Map<String, String>) httpObject : null,
                    httpParam.getHeaders(), callback);
        } else {
            httpRequestIsNotGet(method, url, httpParam, callback);
        }
    }

    private void httpRequestIsNotGet(HttpMethod method, String url, HttpParam httpParam,
                                     final HttpCallback<String> callback) {
        LogUtil.d(logTag, url);
        try {
            URL request = new URL(url);
            OkHttpClient client = getOkHttpClient(request);
            RequestBody body = createRequestBody(httpParam);
            Request.Builder builder = new Request.Builder();
            addHeaders(builder, httpParam.getHeaders());
            Request req = getRequest(method, request, body, builder);
            okHttpExecute(client, req, callback);
        } catch (Exception e) {
            LogUtil.e(logTag, e.getMessage());
            // Errors raised while building the request, such as a malformed URL, a non-Map type-1
            // params object or a rejected body, are reported synchronously on the calling thread
            // rather than through okHandler.
            this.responseFailure(callback, e);
        }
    }

    /**
     * With an HttpParam type other than 1 or 2 the body is null. OkHttp rejects a null body for
     * POST and PUT, and that exception becomes a failure callback in the caller's catch.
     */
    private Request getRequest(HttpMethod method, URL url, RequestBody body, Request.Builder builder) {
        if (method == HttpMethod.GET) {
            return builder.url(url).get().build();
        } else if (method == HttpMethod.POST) {
            return builder.url(url).post(body).build();
        } else if (method == HttpMethod.DELETE) {
            return builder.url(url).delete(body).build();
        } else if (method == HttpMethod.PUT) {
            return builder.url(url).put(body).build();
        }
        return null;
    }

    @Override
    public void postAsyn(String url, Map<String, String> params,
                         Map<String, String> headers, List<FileParam> fileParamList,
                         final HttpCallback<String> callBack) {

        // Packs the flat arguments into a type-1 HttpParam, so plain form posts and HttpParam
        // posts share one body-building path.
        HttpParam httpParam = new HttpParam();
        httpParam.setType(1);
        httpParam.setFileParamList(fileParamList);
        httpParam.setParams(params);
        httpParam.setHeaders(mapToHeaders(headers));
        http(HttpMethod.POST, url, httpParam, callBack);
    }

    private RequestBody createRequestBody(HttpParam httpParam) {
        if (httpParam == null) {
            return null;
        }

        RequestBody requestBody = null;
        // Type 1 requires params to be a Map or null. File parts use getFileMediaType, falling
        // back to application/octet-stream.
        if (httpParam.getType() == 1) {
            Object httpObject = httpParam.getParams();
            if (httpObject != null && !(httpObject instanceof Map)) {
                throw new ClassCastException(
                        "HttpParam.TYPE_MAP类型的请求参数传入必须为Map集合或者NULL，详见HttpParam params");
            }
            MediaType mediaType = httpParam.getFileMediaType();

            if (mediaType == null) {
                mediaType = MediaType.parse("application/octet-stream");
            }
            requestBody = createRequestBody(
                    httpObject != null && httpObject instanceof Map ? (Map<String, String>) httpObject : null,
                    httpParam.getFileParamList(), mediaType);
        } else if (httpParam.getType() == 2) {
            requestBody = createRequestBodyByHttpParamType(httpParam);
        }

        return requestBody;
    }

    private RequestBody createRequestBodyByHttpParamType(HttpParam httpParam) {
        Object object = httpParam.getParams();
        RequestBody requestBody;

        // String, ByteString and File are sent as they are, and anything else is converted to
        // bytes by CommonUtils.objectToByte. Every branch uses getMediaType as the content type.
        if (object instanceof String) {
            requestBody = RequestBody.create(httpParam.getMediaType(), (String) object);
        } else if (object instanceof ByteString) {
            requestBody = RequestBody.create(httpParam.getMediaType(), (ByteString) object);
        } else if (object instanceof File) {
            requestBody = RequestBody.create(httpParam.getMediaType(), (File) object);
        } else {
            requestBody =
                    RequestBody.create(httpParam.getMediaType(), CommonUtils.objectToByte(object));
        }
        LogUtil.d(logTag, object == null ? "null" : object.toString());
        return requestBody;
    }

    private RequestBody createRequestBody(Map<String, String> params,
                                          List<FileParam> fileParamList, MediaType fileMediaType) {

        // The caller's map is logged before params() may rewrite it; each field that is actually
        // added is logged again below under the plain body tag.
        printParams(TAG_BODY_REAL, params);
        // 请求参数
        params = params(params);
        RequestBody requestBody;
        // At least one file switches the body to multipart; otherwise it is a url-encoded form.
        if (fileParamList != null && !fileParamList.isEmpty()) {
            // 1、封装body
            MultipartBody.Builder builder = new MultipartBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with null values are left out of the multipart body.
                    if (entry.getValue() == null) {
                        continue;
                    }
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                    printParamInfo(TAG_BODY, entry.getKey(), entry.getValue());
                }
            }

            RequestBody fileBody;

            for (FileParam fileParam : fileParamList) {

                // Every file part shares one media type. pName becomes the form field name and
                // fileName the filename sent in that part's Content-Disposition.
                fileBody = RequestBody.create(fileMediaType, fileParam.srcFile);

                builder.addFormDataPart(fileParam.pName, fileParam.fileName, fileBody);

                printParamInfo(TAG_FILE, fileParam.pName, fileParam.fileName);
            }
            requestBody = builder.build();
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());

                    printParamInfo(TAG_BODY, entry.getKey(), entry.getValue());
                }
            }
            requestBody = formBuilder.build();
        }
        return requestBody;
    }

    private void addHeaders(Request.Builder builder, HttpHeaders headers) {
        if (headers != null && !headers.isEmpty()) {
            for (Header header : headers) {
                // addHeader keeps earlier values, so a key that repeats in HttpHeaders is sent
                // once per entry instead of being replaced.
                builder.addHeader(header.getKey(), header.getValue());
                printParamInfo(TAG_HEADER, header.getKey(), header.getValue());
            }
        }
    }

    @Override
    public void getAsyn(String url, final Map<String, String> params, final HttpHeaders headers,
                        final HttpCallback<String> callBack) {

        printParams(TAG_BODY_REAL, params);
        // 请求参数
        Map<String, String> realParams = params(params);
        LogUtil.d(logTag, url);
        try {
            StringBuilder urlBuilder = new StringBuilder(url);
            urlBuilder.append("?");
            if (realParams != null && !realParams.isEmpty()) {
                for (Map.Entry<String, String> entry : realParams.entrySet()) {
                    urlBuilder.append("&");
                    urlBuilder.append(entry.getKey());
                    urlBuilder.append("=");
                    urlBuilder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));

                    printParamInfo(TAG_BODY, entry.getKey(), entry.getValue());
                }
            }
            URL urlEntity = new URL(urlBuilder.toString());
            OkHttpClient client = getOkHttpClient(urlEntity);
            Request.Builder builder = new Request.Builder();
            addHeaders(builder, headers);
            Request request = getRequest(HttpMethod.GET, urlEntity, null, builder);
            okHttpExecute(client, request, callBack);
        } catch (Exception e) {
            LogUtil.e(logTag, e.getMessage());
            this.responseFailure(callBack, e);
        }
    }

    private void okHttpExecute(OkHttpClient client, Request request,
                               final HttpCallback<String> callBack) {
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtil.e(logTag, e.getMessage());
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseFailure(callBack, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String data;
                try {
                    // Reading the body can still fail after the headers arrive. That case is
                    // reported as a failure, and neither result hook nor success runs.
                    data = response.body().string();
                } catch (final IOException e) {
                    LogUtil.e(logTag, e.getMessage());
                    okHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseFailure(callBack, e);
                        }
                    });
                    return;
                }
                HttpHeaders headers = headers(response);
                // The HttpHeaders hook runs first; the Map hook is tried only when the first hook
                // returns text equal to the raw body.
                String realData = result(headers, data);
                // 未被处理时，再以Map形式的响应头处理
                if (realData.equals(data)) {
                    Map<String, String> headerMap = headersToMap(headers);
                    realData = result(headerMap, data);
                }
                // realData is reassigned above, so the anonymous Runnable needs this final copy to
                // capture.
                final String finishData = realData;

                LogUtil.d(logTag, finishData);
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseSuccess(callBack, finishData);
                    }
                });
            }
        });
    }

    private OkHttpClient getOkHttpClient(URL url) {
        // Each call gets a new client, so no connection pool or dispatcher is shared between
        // requests. All three timeouts use timeOut() in seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(isRetryOnConnectionFailure())
                .connectTimeout(timeOut(), TimeUnit.SECONDS)
                .readTimeout(timeOut(), TimeUnit.SECONDS)
                .writeTimeout(timeOut(), TimeUnit.SECONDS);
        // The protocol is compared case-insensitively. The casts expect the secure module to
        // supply an SSLSocketFactory and an X509TrustManager; a ClassCastException here is
        // reported through the callers' catch.
        if (url.getProtocol().toLowerCase().equals("https")) {
            // HTTPS连接的SSLSocketFactory设置
            builder.sslSocketFactory((SSLSocketFactory) getSecureModule().getSocketFactory(),
                    (X509TrustManager) getSecureModule().getTrustManager());
            // A null verifier keeps OkHttp's default hostname check.
            if (getSecureModule().getHostnameVerifier() != null) {
                builder.hostnameVerifier(getSecureModule().getHostnameVerifier());
            }
        }
        return builder.build();
    }

    protected boolean isRetryOnConnectionFailure() {
        // Connection-failure retries are off unless a subclass overrides this method.
        return false;
    }


    private void printParamInfo(String tagHead, String key, String value) {
        LogUtil.d(logTag, tagHead + key + ":" + value);
    }

    private void printParams(String string, Map<String, String> params) {
        // Logs nothing for a null or empty map.
        if (params == null || params.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            printParamInfo(string, entry.getKey(), entry.getValue());
        }
    }


    /**
     * 请求字段自定义字段处理 该方法默认 不做任何处理返回原来的字段集 ，需要具体业务处理子类自行实现
     */
    @Override
    public Map<String, String> params(Map<String, String> params) {
        // 该方法默认 不做任何处理返回原来的字段集
        return params;
    }

    /**
     * 对返回的数据做处理，默认原样返回，需要具体业务处理子类自行实现
     */
    @Override
    public String result(HttpHeaders headerMap, String result) {
        return result;
    }

    /**
     * 以Map形式的响应头对返回的数据做处理，默认原样返回
     */
    @Override
    public String result(Map<String, String> headerMap, String result) {
        return result;
    }

    /**
     * 用于自定义不同接口的超时时间
     * 单位为秒
     *
     * @return 超时设置
     */
    @Override
    public long timeOut() {
        // Fifteen seconds, applied separately to the connect, read and write timeouts of each new
        // client.
        return 15;
    }

    @Override
    public SecureModule getSecureModule() {
        // Read from SSLDefaultConfig each time, so a change to the current secure setting affects
        // the next client built.
        return SSLDefaultConfig.getCurrentSecure();
    }

    private static final long TIMEOUT_READ = 15,
            TIMEOUT_WRITE = 15, TIMEOUT_CONNECT = 15;
}
