/*
 * Holds feedback text and an integer feedback type, set by the constructor, read through the
 * getters and printed by toString.
 */
package com.brimevan.data.http.bean.request;

/**
 * 意见反馈接口
 */
public class RE_MyFeedback {

    private String  content;

    private int feebackType;

    public RE_MyFeedback(String content, int feebackType) {
        this.content = content;
        this.feebackType = feebackType;
    }

    public String getContent() {
        return content;
    }

    public int getFeebackType() {
        return feebackType;
    }

    @Override
    public String toString() {
        // The content is quoted but the type prints bare, e.g. content='late', feebackType=2.
        return "RE_MyFeedback{" +
                "content='" + content + '\'' +
                ", feebackType=" + feebackType +
                '}';
    }
}
