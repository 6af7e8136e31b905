/*
 * The four HTTP verbs a request can use.
 */
package com.obrinor.jsykt.http.base.config;

/**
 * 请求方式
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
