package com.jalrorex.data;

/**
 * Constants of the data layer.
 */
public class DataConstant {

    /**
     * AES/CBC initial vector (16 bytes) of the encrypted Volley parameters. Placeholder: the real
     * value is not part of the source.
     */
    public static final String IV = "YOUR_AES_IV_0000";

    /**
     * AES key (16 bytes) of the encrypted Volley parameters. Placeholder: the real value is not
     * part of the source.
     */
    public static final String KEY = "YOUR_AES_KEY_000";

    /**
     * 首页内容（分类、资讯、广告）
     */
    public static final String HomeAdvertiseUrl = "http://ads.citybus.example/api/index";
}
