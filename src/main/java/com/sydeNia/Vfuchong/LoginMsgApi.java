package com.sydeNia.Vfuchong;

/**
 * 宿主应用提供的登录信息
 */
public interface LoginMsgApi {

    String getSessionKey();

    String getPhone();

    /**
     * @return 充值页面地址，空则用默认地址
     */
    String getUrl();
}
