package com.jalrorex.app.henry.orginal.util.network;

import com.jalrorex.app.henry.HenryHttp;

/**
 * 卡系统接口请求 (同 HenryHttp)
 */
public class Http extends HenryHttp {
}
