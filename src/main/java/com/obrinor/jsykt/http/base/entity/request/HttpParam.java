/*
 * Mutable holder for one request: its body, its media types, optional file parts and headers.
 * Every object field starts null. type starts at 0, which is neither of the two values the class
 * comment defines, so callers must set it.
 */
package com.obrinor.jsykt.http.base.entity.request;

import com.obrinor.jsykt.http.base.header.HttpHeaders;

import java.util.List;

import okhttp3.MediaType;

/**
 * 请求参数：type 1 为 Map 表单（带文件时为 multipart），type 2 为 params 原样作为请求体
 */
public class HttpParam {

    private int type;
    private Object params;
    private MediaType mediaType;
    private MediaType fileMediaType;
    private List<FileParam> fileParamList;
    /**
     * Stays null unless set; no empty HttpHeaders is created by default.
     */
    private HttpHeaders headers;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getFileMediaType() {
        return fileMediaType;
    }

    public void setFileMediaType(MediaType fileMediaType) {
        this.fileMediaType = fileMediaType;
    }

    public List<FileParam> getFileParamList() {
        return fileParamList;
    }

    public void setFileParamList(List<FileParam> fileParamList) {
        this.fileParamList = fileParamList;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }
}
