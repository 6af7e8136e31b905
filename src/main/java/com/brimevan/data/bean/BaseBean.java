/*
 * Generic response wrapper: error texts and status, plus a typed list with its size and a single
 * typed detail.
 */
package com.brimevan.data.bean;

import java.util.List;

public class BaseBean<T> {
    public String errorCode;
    public String errorMessage;
    public String userMessage;
    public List<T> list;
    public int returnSize;
    public T detail;
    public String status;
}
