package com.syrifen.qrlib;

import android.content.Context;

/**
 * 二维码库 对外提供的接口
 */

public interface QRSdkApi
{
    String getStringPref(String key);

    boolean hasKey(String key);

    String getSetting(String key);

    boolean hasCard();

    boolean isLoggedIn();

    void setAccountId(String accountId);

    void setLoginInfo(String jsonPayload);

    int refreshAccount();
    boolean isTokenValid();

    boolean isAccountBound();

    int getAccountType();

    String getCardNo();

    /**
     * Callers treat 200 as success and read this up to three times before giving up.
     */
    int getHttpStatus();

    void clearCache();

    int fetchQrToken(Context olContext, int type);

    void saveCredentials(String userNam, String password, String desc);

    int getLoginState();


}
