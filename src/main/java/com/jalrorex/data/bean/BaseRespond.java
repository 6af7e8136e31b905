/*
 * Holds the fields of a response envelope. Each one has a plain getter and setter that store the
 * value as given. list and detail share the type T, so one instance fixes the same type for both.
 * Any field that is never set stays null, or false for status.
 */
package com.jalrorex.data.bean;

/**
 * 新接口（实时公交、广告）的返回：status 为 false 时 errorCode/userMessage 说明原因；
 * 数据在 list 或 detail 中（T 为整个 list 或 detail 的类型）
 */
public class BaseRespond<T> {
    private boolean status;
    private String errorCode;
    private String errorMessage;
    private String userMessage;
    private T list;
    private T detail;

    public boolean isStatus() {
        // A value of false is the default, so an envelope whose status was never set reads as a
        // failure.
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public T getDetail() {
        return detail;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }
}
