/*
 * Static wrappers over JPushInterface that all use MyApplication.mContext, so that context must be
 * set before either method runs. setAlias sets the device alias or deletes it when the argument is
 * empty; setTag sets the tags to the single DEFAULT_TAG.
 */
package com.jalrorex.app.helper;

import android.text.TextUtils;

import com.jalrorex.app.MyApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：别名为登录用户，默认标签 {@link #DEFAULT_TAG}
 */
public class JPushHelper {

    /**
     * The same sequence number is used for every call, so callbacks for alias and tag operations
     * cannot be told apart by sequence.
     */
    private static final int SEQUENCE = 1;

    public static final String DEFAULT_TAG = "android";

    /**
     * @param alias 用户标识；为空时删除别名
     */
    public static void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            JPushInterface.deleteAlias(MyApplication.mContext, SEQUENCE);
        } else {
            JPushInterface.setAlias(MyApplication.mContext, SEQUENCE, alias);
        }
    }

    public static void setTag() {
        Set<String> tags = new HashSet<>(Collections.singleton(DEFAULT_TAG));
        JPushInterface.setTags(MyApplication.mContext, SEQUENCE, tags);
    }
}
