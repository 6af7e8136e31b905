package com.jalrorex.data.bean.advert;

/**
 * H5分享详情
 */
public class H5Share {
}
