/*
 * Contract of an HTTP client: a generic http call, async post and get, hooks that transform
 * outgoing params and incoming text, a timeout, and a secure module. Results arrive as a String
 * through HttpCallback.
 */
package com.obrinor.jsykt.http.base;

import com.obrinor.jsykt.http.base.callback.HttpCallback;
import com.obrinor.jsykt.http.base.config.HttpMethod;
import com.obrinor.jsykt.http.base.entity.request.FileParam;
import com.obrinor.jsykt.http.base.entity.request.HttpParam;
import com.obrinor.jsykt.http.base.header.HttpHeaders;
import com.obrinor.jsykt.http.base.secure.SecureModule;

import java.util.List;
import java.util.Map;

/**
 * 网络请求客户端接口：ObrinorSDKController 通过它发送请求，结果以字符串回调
 */
public interface ObrinorHttpWrapper {

    /**
     * The HttpMethod argument chooses the verb, and httpParam carries everything that is sent.
     */
    void http(HttpMethod method, String url, HttpParam httpParam, HttpCallback<String> callback);

    /**
     * postAsyn takes its headers as a plain Map plus a list of files, while getAsyn takes
     * HttpHeaders.
     */
    void postAsyn(String url, Map<String, String> params, Map<String, String> headers,
                  List<FileParam> fileParamList, HttpCallback<String> callBack);

    void getAsyn(String url, Map<String, String> params, HttpHeaders headers, HttpCallback<String> callBack);

    /**
     * 请求字段自定义处理
     */
    Map<String, String> params(Map<String, String> params);

    /**
     * 返回数据自定义处理
     */
    String result(HttpHeaders headerMap, String result);

    /**
     * This overload receives the response headers as a plain Map instead of HttpHeaders.
     */
    String result(Map<String, String> headerMap, String result);

    /**
     * 超时时间，单位为秒
     */
    long timeOut();

    SecureModule getSecureModule();
}
