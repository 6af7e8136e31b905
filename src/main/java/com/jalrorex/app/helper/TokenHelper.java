/*
 * Keeps the token and nonce pair in step between the local cache and RetrofitSetting. addToken
 * writes both keys and then passes them on, initToken reloads them from the cache, and cleanToken
 * blanks the token in both places. tokenInvalid signs out in order: DataSpUtils.logOut, clearing
 * the token and timestamp, push re-registration, then starting LoginActivity.
 */
package com.jalrorex.app.helper;

import android.app.Activity;
import android.content.Intent;

import com.jalrorex.app.MyApplication;
import com.jalrorex.app.customBus.activity.home.LoginActivity;
import com.jalrorex.data.http.RetrofitSetting;
import com.jalrorex.data.utils.DataSpUtils;

public class TokenHelper {
    public static final String TOKEN = "token";
    public static final String NONCE_STR = "nonce_str";

    /**
     * description: 添加 token
     */
    public static void addToken(String token,String nonce_str){
        // The cache is written first, so a later initToken hands RetrofitSetting the same pair it
        // receives here.
        DataSpUtils.setCache(MyApplication.mContext,TOKEN,token);
        DataSpUtils.setCache(MyApplication.mContext,NONCE_STR,nonce_str);
        // 在这里更新了 token
        RetrofitSetting.initToken(MyApplication.mContext,token,nonce_str);
    }

    /**
     * description: 清除时间戳
     */
    public static void cleanTimestamp(){
        RetrofitSetting.cleanTimestamp();
    }

    /**
     * description: 清除本地 token
     */
    public static void cleanToken(){
        // Only TOKEN is blanked; the NONCE_STR entry stays in the cache.
        DataSpUtils.setCache(MyApplication.mContext,TOKEN,"");
        RetrofitSetting.cleanToken();
    }

    /**
     * description: token 初始化
     */
    public static void initToken(){
        // Reloads the pair that addToken cached and gives it to RetrofitSetting again.
        String token = DataSpUtils.getCache(MyApplication.mContext,TokenHelper.TOKEN);
        String nonce_str = DataSpUtils.getCache(MyApplication.mContext,NONCE_STR);
        // 在这里更新了 token
        RetrofitSetting.initToken(MyApplication.mContext,token,nonce_str);
    }

    /**
     * description: token 过期
     */
    public static void tokenInvalid(Activity context){
        // 1,清理本地存储资料
        DataSpUtils.logOut(context);
        cleanToken();
        cleanTimestamp();
        // Overwrites the cached push alias and registers again without the user's alias.
        JPushHelperProxy.unregisterComponent();
        // 2,拉回到登录界面
        Intent intent = new Intent(context, LoginActivity.class);
        // The calling activity is not finished here; only LoginActivity is started on top of it.
        context.startActivity(intent);
    }
}
