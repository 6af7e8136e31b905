/*
 * Sets up push registration by reading a cached alias, then calling jPushInit, setAlias and setTag
 * in that order. Unregistering first overwrites the cached alias and then runs the same
 * registration. Because registration reads the cache afterwards, it no longer sees the old alias.
 */
package com.jalrorex.app.helper;

import android.text.TextUtils;

import com.jalrorex.app.MyApplication;
import com.jalrorex.data.utils.DataSpUtils;

public class JPushHelperProxy {
    /**
     * The cache key under which the push alias is read and cleared.
     */
    public static final String JPUSH = "jpush";

    /**
     * description: 注册推送
     */
    public static void registerComponent() {
        String alias = String.valueOf(DataSpUtils.getCache(MyApplication.mContext, JPUSH));
        // An empty cached value is turned into null before being passed as the alias.
        alias = TextUtils.isEmpty(alias) ? null : alias;

        // 初始化
        jPushInit();

        // 添加别名
        setAlias(alias);

        // 设置默认 tag
        setTag();
    }

    /**
     * Both private helpers only forward to JPushHelper and add nothing.
     */
    private static void setAlias(String userId) {
        JPushHelper.setAlias(userId);
    }

    private static void setTag() {
        JPushHelper.setTag();
    }

    /**
     * description: 注销推送
     */
    public static void unregisterComponent() {
        // 清除本地信息
        DataSpUtils.setCache(MyApplication.mContext,JPUSH,null);

        // 重新注册
        registerComponent();
    }

    /**
     * description: JPush 的初始化
     */
    private static void jPushInit() {
        // 空实现
    }
}
