package com.jalrorex.data.bean.advert;

/**
 * 广告开关
 */
public class AdvertControl {
}
