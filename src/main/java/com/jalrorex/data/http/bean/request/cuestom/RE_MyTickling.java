/*
 * Pairs a content string with an int feebackType, both set once in the constructor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_MyTickling {
    private String content;
    private int feebackType;

    public RE_MyTickling(String content, int feebackType) {
        this.content = content;
        this.feebackType = feebackType;
    }
}
