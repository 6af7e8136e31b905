/*
 * Holds two String fields with accessors. errcode must be compared with equals, and what errmsg
 * holds depends on errcode, so read errcode first.
 */
package com.jalrorex.data.bean.home;

/**
 * 商城通行令牌：errcode "1" 时 errmsg 为令牌
 */
public class MainTopBean {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
