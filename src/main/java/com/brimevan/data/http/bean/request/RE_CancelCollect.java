/*
 * Request body holding one classesId, set once in the constructor, with no getter or setter.
 */
package com.brimevan.data.http.bean.request;

public class RE_CancelCollect {
    private String classesId;

    public RE_CancelCollect(String classesId) {
        this.classesId = classesId;
    }
}
