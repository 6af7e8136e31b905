/*
 * Declares a source of device information returned as one string.
 */
package com.syrifen.jsbridge.api;

public interface PhoneInfo {

    /**
     * 返回手机信息
     */
    String getInfo();

}
