package com.jalrorex.data.bean.advert;

/**
 * 推荐资讯（Volley 接口）
 */
public class NewsTj {
}
