package com.jalrorex.app.card;

import com.jalrorex.app.henry.HenryHttp;

/**
 * 卡系统接口请求 (同 HenryHttp)
 */
public class CardHttp extends HenryHttp {
}
