/*
 * Retrofit converter that turns a request object into JSON bytes with fastjson and wraps them in a
 * UTF-8 JSON request body.
 */
package com.syrifen.pay;

import com.alibaba.fastjson.JSON;
import com.syrifen.qrcodesdk.LogUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType JSON_MEDIA_TYPE
      = MediaType.parse("application/json; charset=UTF-8");

  final boolean logEnabled = true;

  @Override
  public RequestBody convert(T instance) throws IOException {

    byte[] jsonInbytes = JSON.toJSONBytes(instance);
    if (LogUtil.isEnable()) {
      // When LogUtil is enabled, prints the JSON to standard output, decoded with the platform
      // default charset.
      System.out.println(new String(jsonInbytes));
    }
    return RequestBody.create(JSON_MEDIA_TYPE, jsonInbytes);
  }
}
