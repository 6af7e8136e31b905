/*
 * Account and QR-token operations that the QR library calls on the payment session;
 * QRSdk.getSdkApi binds them to MetroSession. The card tasks poll getHttpStatus until it returns
 * 200.
 */
package com.syrifen.qrlib;

import android.content.Context;

/**
 * 二维码库 对外提供的接口
 */

public interface QRSdkApi
{
    String getAd(String param);

    boolean isSamePhone(String mobile);

    String openMetro(String path);

    boolean isDisabled();

    boolean isLoggedIn();

    void logout(String reason);

    void setLoginInfo(String jsonPayload);

    int refreshAccount();
    boolean isTokenValid();

    boolean isAccountBound();

    int getAccountType();

    String getDisabledTips();

    int getHttpStatus();

    void clearCache();

    int fetchQrToken(Context olContext, int type);

    void saveCredentials(String userNam, String password, String desc);

    int getBalance();


}
