package com.obrinor.jsykt.http.business.config;

import com.obrinor.jsykt.http.base.client.ObrinorOKHttpClient;

/**
 * 江苏交通一卡通网络客户端：请求体（BaseRequest）自带令牌与签名，无需另加字段
 */
public class JsyktHttpClient extends ObrinorOKHttpClient {
}
