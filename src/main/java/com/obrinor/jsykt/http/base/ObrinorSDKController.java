/*
 * Turns request descriptions into calls on an ObrinorHttpWrapper, which each controller builds
 * once through the overridable createHttpWrapper; by default this is the OkHttp client.
 * executeAction picks the route: entities without an HttpParam go through the postAsyn
 * form/multipart path, and the rest go through http with the action's method. Every route wraps
 * the caller's RequestCallback in a String callback. That callback parses the body with
 * parseResponse before reporting success, and turns exceptions thrown while parsing or handling
 * success into a failure carrying a default message.
 */
package com.obrinor.jsykt.http.base;

import android.text.TextUtils;

import com.obrinor.jsykt.http.base.action.AbstractBaseAction;
import com.obrinor.jsykt.http.base.callback.HttpCallback;
import com.obrinor.jsykt.http.base.client.ObrinorOKHttpClient;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.base.entity.request.FileParam;
import com.obrinor.jsykt.http.base.entity.request.HttpParam;
import com.obrinor.jsykt.utils.LogUtil;

import java.util.List;
import java.util.Map;

public class ObrinorSDKController {

    private static final String TAG = "ObrinorSDKController";

    protected ObrinorHttpWrapper httpWrapper;

    /**
     * createHttpWrapper is overridable and runs inside this constructor, so a subclass override
     * executes before the subclass's own field initialisers.
     */
    public ObrinorSDKController() {
        httpWrapper = createHttpWrapper();
    }

    private <T> HttpCallback<String> getHttpCallback(RequestCallback<T> requestCallback) {
        return new HttpCallback<String>() {

            @Override
            public void onHttpFailure(String msg, Exception e) {

                if (e != null) {
                    e.printStackTrace();
                }
                LogUtil.e(TAG, e != null ? e.toString() : "");
                if (requestCallback != null) {
                    // A null or empty message is replaced by the default retry prompt, so the
                    // caller's onHttpFailure receives non-empty text.
                    requestCallback.onHttpFailure(TextUtils.isEmpty(msg) ? "网络不给力，请重试" : msg, e);
                }
            }

            @Override
            public void onHttpSuccess(String string) {
                // Exceptions from parseResponse and from the caller's own onHttpSuccess both land
                // in this catch. A success handler that throws is therefore called back a second
                // time, through onHttpFailure.
                try {
                    if (requestCallback != null) {
                        T t = requestCallback.parseResponse(string);
                        requestCallback.onHttpSuccess(t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, e.toString());
                    onHttpFailure("网络不给力，请重试", e);
                }
            }
        };
    }

    protected ObrinorHttpWrapper createHttpWrapper() {
        return new ObrinorOKHttpClient();
    }


    public void executeAction(AbstractBaseAction action) {
        RequestEntity requestEntity = action.getRequestEntity();
        // Without an HttpParam the flat fields (URL, params, headers, files) are used and the
        // request is always a POST; action.httpMethod() is not consulted.
        if (requestEntity.httpParam == null) {
            postRequest(requestEntity, action.getRequestCallback());
        } else {
            http(action.httpMethod(), requestEntity, action.getRequestCallback());
        }
    }

    public <T> void http(HttpMethod httpMethod, RequestEntity requestEntity,
                         RequestCallback<T> requestCallback) {
        httpWrapper.http(httpMethod, requestEntity.requestUrl, requestEntity.httpParam,
                getHttpCallback(requestCallback));
    }

    public <T> void postRequest(String urlPath, Map<String, String> requesdtParams, Map<String, String> requestHeaders, RequestCallback<T> requestCallback) {
        // Passing no file list makes the client build a url-encoded form body instead of a
        // multipart one.
        postRequest(urlPath, requesdtParams, requestHeaders, null, requestCallback);
    }

    public <T> void postRequest(String urlPath, Map<String, String> requesdtParams, Map<String, String> requestHeaders, List<FileParam> fileParams, RequestCallback<T> requestCallback) {
        httpWrapper.postAsyn(urlPath, requesdtParams, requestHeaders, fileParams,
                getHttpCallback(requestCallback));
    }

    public <T> void postRequest(RequestEntity requestEntity, RequestCallback<T> requestCallback) {
        postRequest(requestEntity.requestUrl, requestEntity.requesdtParams, requestEntity.requestHeaders, requestEntity.fileParams, requestCallback);
    }


    /**
     * Subclasses convert the raw response text into T; an exception thrown here reaches the caller
     * as onHttpFailure.
     */
    public static abstract class RequestCallback<T> implements HttpCallback<T> {
        /**
         * 网络请求成功后,主动调用方法解析网络请求返回的数据
         */
        protected abstract T parseResponse(String string);
    }

    public static class RequestEntity {
        public String requestUrl;
        public List<FileParam> fileParams;
        public Map<String, String> requesdtParams;
        public Map<String, String> requestHeaders;
        /**
         * When set, only this and requestUrl are used; the other fields of the entity are ignored.
         */
        public HttpParam httpParam;
        public boolean isLoading;
    }

}
