/*
 * Holds one phone number set by the constructor; toString renders it as ObtainCode{phone='...'},
 * and a null phone shows as 'null'.
 */
package com.brimevan.data.http.bean.request;

/**
 * 发送短信验证码接口
 */
public class ObtainCode {

    private String phone;

    public ObtainCode(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "ObtainCode{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
