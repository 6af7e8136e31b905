/*
 * Event value carrying one flag, given at construction and changeable later, that says whether the
 * service agreement was accepted.
 */
package com.jalrorex.app.event.custom;

/**
 * 拉嘛服务协议：是否同意
 */
public class CustomFullAgree {
    private boolean agree;

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public CustomFullAgree(boolean agree) {
        this.agree = agree;
    }
}
