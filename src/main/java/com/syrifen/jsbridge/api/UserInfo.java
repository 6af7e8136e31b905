/*
 * Declares a source of user information returned as one string.
 */
package com.syrifen.jsbridge.api;

public interface UserInfo {

    String getInfo();
}
