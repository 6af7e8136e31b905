/*
 * Same as BaseBean minus status and detail: error texts, a typed list and its returned size.
 */
package com.brimevan.data.bean.base;

import java.util.List;

public class ListBean<T> {
    public String errorCode;
    public String errorMessage;
    public String userMessage;
    public List<T> list;
    public int returnSize;
}
