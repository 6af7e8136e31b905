/*
 * Retrofit converter that reads a whole response body as UTF-8 text and parses it with fastjson
 * into the type given at construction.
 */
package com.syrifen.pay;

import com.alibaba.fastjson.JSON;
import com.syrifen.qrcodesdk.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Type type;

  final boolean logEnabled = true;


  public JsonResponseBodyConverter(Type type) {
    this.type = type;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    BufferedSource bufferedSource = Okio.buffer(value.source());
    // The entire body is read into memory before parsing; closing the source afterward releases
    // the response body.
    String content = bufferedSource.readUtf8();
    bufferedSource.close();
    if (LogUtil.isEnable()) {
      System.out.println(content);
    }
    return JSON.parseObject(content, type);
  }
}
