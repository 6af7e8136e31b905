package com.jalrorex.data.bean.advert;

/**
 * 首页广告（Volley 接口）
 */
public class HomeAdvertise {
}
