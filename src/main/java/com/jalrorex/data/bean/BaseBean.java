package com.jalrorex.data.bean;

/**
 * The same response wrapper as {@link com.brimevan.data.bean.BaseBean} (errorCode, errorMessage,
 * userMessage, list, returnSize, detail, status), under the package of this lineage.
 */
public class BaseBean<T> extends com.brimevan.data.bean.BaseBean<T> {
}
